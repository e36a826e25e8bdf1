/*
 * Builds the song-action popups and performs file downloads for them. Each show method inflates a
 * layout, fills the song and singer text from the item at position, sizes a PopupWindow to the
 * screen width and a fraction of its height, and attaches one listener per row. Those listeners
 * keep a reference back to this object to reach currentSongId, handler and the download methods.
 * Download threads call downloadFile or downloadMusicFile, which stream a URL into
 * DownFile/<song>.mp3 on external storage and then post message 111 or 112 to the supplied
 * Handler.
 */
package com.example.misicapp;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.arcapps.i.R;
import com.cmsc.cmmusic.common.data.MusicInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class SongMenuPopup {
	/**
	 * Only showBaoyueMenu assigns this field; the other show methods leave it unchanged.
	 */
	Context context;
	private View popupView;
	private TextView songNameView;
	private TextView singerNameView;
	private View ringbackBuyView;// 彩铃订购
	private View vibrateView;
	private View fullSongView;
	private View memberView;
	private View playView;
	/**
	 * The stream, output file and connection are instance fields, so each download call overwrites
	 * whatever the previous call left in them.
	 */
	private InputStream inputStream;
	private FileOutputStream fileOutput;
	private URLConnection connection;
	/**
	 * Progress counters are reset at the start of each write loop; totalBytes comes from the
	 * response's content length.
	 */
	private int downloadedBytes = 0;
	private int totalBytes;
	final String downloadDir = Environment.getExternalStorageDirectory()
			+ "/DownFile/" + "中...";
	/**
	 * Set by the CP listeners before their SDK query: CpDownloadListener stores a song name,
	 * CpFullSongListener a music id.
	 */
	String currentSongId;
	/**
	 * The CP callbacks post message 1 with the OrderResult to this handler.
	 */
	OrderResultHandler handler = new OrderResultHandler(this);

	/**
	 * The popup is only built and returned; the caller must show it. position must index songList,
	 * or the text lookups throw before any window is created.
	 */
	public PopupWindow showSongMenu(Context context, List<SongItem> songList,
			int position, final Handler handler) {
		PopupWindow window = null;
		popupView = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
		songNameView = (TextView) popupView.findViewById(R.id.menu_gequ);
		singerNameView = (TextView) popupView.findViewById(R.id.menu_geshou);
		songNameView.setText(songList.get(position).getSongName());
		singerNameView.setText(songList.get(position).getSingerName());
		ringbackBuyView = popupView.findViewById(R.id.relativeLayout2);// 彩铃订购
		vibrateView = popupView.findViewById(R.id.relativeLayout3);
		fullSongView = popupView.findViewById(R.id.relativeLayout4);
		memberView = popupView.findViewById(R.id.relativeLayout5);
		playView = popupView.findViewById(R.id.relativeLayout6);
		window = new PopupWindow(context);

		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = manager.getDefaultDisplay().getWidth();
		int height = manager.getDefaultDisplay().getHeight();
		window.setContentView(popupView);
		window.setWidth(width);
		// Half the screen height; on a 1080x1920 display the popup is 1080 wide and 960 tall.
		window.setHeight(height / 2);
		// Together with setOutsideTouchable, an empty background drawable lets a touch outside the
		// popup dismiss it.
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setOutsideTouchable(true);
		// 彩铃订购监听
		ringbackBuyView.setOnClickListener(new RingbackBuyListener(this,
				window, context, songList, position));
		// 震铃下载监听
		vibrateView.setOnClickListener(new VibrateDownloadListener(this, window,
				context, songList, position, handler));
		// 全曲下载监听
		fullSongView.setOnClickListener(new FullSongUrlListener(this, window,
				context, songList, position, handler));
		// 开通会员监听
		memberView.setOnClickListener(new MemberOpenListener(this, window,
				context));
		// 播放监听
		playView.setOnClickListener(new SongPlayWithIdListener(this, window,
				songList, position, context));

		return window;
	}

	/*
	 * 包月
	 */
	public PopupWindow showBaoyueMenu(Context context, List<SongItem> songList,
			int position, final Handler handler, String cpCode) {
		// Monthly-package variant with only the vibrate, full-song and play rows, the first two
		// wired to CP listeners that carry cpCode.
		PopupWindow window = null;
		// This is the only show method that stores the context on the instance.
		this.context = context;
		popupView = LayoutInflater.from(context).inflate(R.layout.baoyuepopmenu,
				null);
		songNameView = (TextView) popupView.findViewById(R.id.menu_gequ);
		singerNameView = (TextView) popupView.findViewById(R.id.menu_geshou);
		songNameView.setText(songList.get(position).getSongName());
		singerNameView.setText(songList.get(position).getSingerName());
		vibrateView = popupView.findViewById(R.id.relativeLayout3);
		fullSongView = popupView.findViewById(R.id.relativeLayout4);
		playView = popupView.findViewById(R.id.relativeLayout6);
		window = new PopupWindow(context);

		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = manager.getDefaultDisplay().getWidth();
		int height = manager.getDefaultDisplay().getHeight();
		window.setContentView(popupView);
		window.setWidth(width);
		// A third of the screen height, for example 640 px on a 1920 px tall display.
		window.setHeight(height / 3);
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setOutsideTouchable(true);
		// 震铃下载监听
		vibrateView.setOnClickListener(new CpDownloadListener(this, window,
				cpCode, songList, position, context));
		// 全曲下载监听
		fullSongView.setOnClickListener(new CpFullSongListener(this, window,
				songList, position, context, cpCode));
		// 播放监听
		playView.setOnClickListener(new SongPlayListener(this, window, songList,
				position, context));

		return window;
	}

	// 文件下载
	public void downloadFile(final Handler handler, String urlstr,
			String songname) {

		// The connection and stream are opened first. A malformed URL or an I/O failure returns at
		// once, before any directory or file is created and without messaging the handler.
		try {
			/* 创建连接。 */
			URL url = new URL(urlstr);
			connection = url.openConnection();
			if (connection.getReadTimeout() == 5) {
				Log.i("---------->", "当前网络有问题");

			}
			inputStream = connection.getInputStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		/* 创建本地存储位置 */
		String path = Environment.getExternalStorageDirectory() + "/DownFile";
		// If the directory can't be created, the later FileOutputStream throws
		// FileNotFoundException, which is caught and printed.
		File filedir = new File(path);
		if (!filedir.exists()) {
			filedir.mkdir();
		}
		// songname goes straight into the path, so it may contain separators or dot segments; the
		// next check resolves them.
		String filename = Environment.getExternalStorageDirectory()
				+ "/DownFile/" + songname + ".mp3";
		File file = new File(filename);
		// Example: songname "../x" resolves outside DownFile, so isInDirectory returns false and
		// the open input stream is closed before returning.
		if (!isInDirectory(filedir, file)) {
			closeQuietly(inputStream);
			return;
		}
		// A createNewFile failure is only printed; the FileOutputStream below creates or truncates
		// the file anyway.
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		/* 将数据写到本地 */
		try {
			fileOutput = new FileOutputStream(file);
			int buffSize = 1024 * 4;// 每次取4K的数据作为缓冲数组
			byte[] buffer = new byte[buffSize];
			// getContentLength returns -1 when the server sends no length. The loop condition then
			// fails at once, an empty file remains and message 111 is still sent.
			totalBytes = connection.getContentLength();
			downloadedBytes = 0;
			int readBytes;
			// Reading stops when the counted bytes reach the reported length or the stream ends.
			// For example, a length of 10000 with full reads gives 4096 + 4096 + 1808 bytes.
			while (downloadedBytes < totalBytes
					&& (readBytes = inputStream.read(buffer)) != -1) {
				fileOutput.write(buffer, 0, readBytes);
				downloadedBytes += readBytes;
				Log.i("-------->", downloadedBytes + "");
			}
			// Message 111 is sent only when the loop ends without an exception; I/O errors skip it
			// and are only printed.
			Message msg = new Message();
			msg.what = 111;
			handler.sendMessage(msg);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Both streams are closed in finally whether writing succeeded or not; closeQuietly
			// ignores null.
			closeQuietly(fileOutput);
			closeQuietly(inputStream);
		}

	}

	/**
	 * The suppressed deprecation warnings come from Display.getWidth and getHeight. The method
	 * uses the same layout and sizing as showSongMenu, but for MusicInfo lists, with the
	 * MusicInfo-based listeners plus FullSongPurchaseClickListener and OpenMemberClickListener.
	 */
	@SuppressWarnings("deprecation")
	public PopupWindow showMusicInfoMenu(Context context,
			List<MusicInfo> songList, int position, final Handler handler) {
		PopupWindow window = null;
		popupView = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
		songNameView = (TextView) popupView.findViewById(R.id.menu_gequ);
		singerNameView = (TextView) popupView.findViewById(R.id.menu_geshou);
		songNameView.setText(songList.get(position).getSongName());
		singerNameView.setText(songList.get(position).getSingerName());
		ringbackBuyView = popupView.findViewById(R.id.relativeLayout2);// 彩铃订购
		vibrateView = popupView.findViewById(R.id.relativeLayout3);
		fullSongView = popupView.findViewById(R.id.relativeLayout4);
		memberView = popupView.findViewById(R.id.relativeLayout5);
		playView = popupView.findViewById(R.id.relativeLayout6);

		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = manager.getDefaultDisplay().getWidth();
		int height = manager.getDefaultDisplay().getHeight();
		window = new PopupWindow(context);
		window.setContentView(popupView);
		window.setWidth(width);
		window.setHeight(height / 2);
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setOutsideTouchable(true);
		// 彩铃订购监听
		ringbackBuyView.setOnClickListener(new RingbackBuyMusicListener(this,
				window, context, songList, position));
		// 震铃下载监听
		vibrateView.setOnClickListener(new VibrateMusicListener(this, window,
				context, songList, position, handler));
		// 全曲下载监听
		fullSongView.setOnClickListener(new FullSongPurchaseClickListener(this,
				window, context, songList, position, handler));
		// 开通会员监听
		memberView.setOnClickListener(new OpenMemberClickListener(this, window,
				context));
		// 播放监听
		playView.setOnClickListener(new MusicPlayListener(this, window,
				songList, position, context));
		return window;
	}

	// 文件下载
	public void downloadMusicFile(final Handler handler, String urlstr,
			String songname) {

		// Same steps as downloadFile, including the directory check and the behaviour on a -1
		// length. On success it posts message 112 instead of 111, so the handler can tell the two
		// apart.
		try {
			/* 创建连接。 */
			URL url = new URL(urlstr);
			connection = url.openConnection();
			if (connection.getReadTimeout() == 5) {
				Log.i("---------->", "当前网络有问题");

			}
			inputStream = connection.getInputStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		/* 创建本地存储位置 */
		String path = Environment.getExternalStorageDirectory() + "/DownFile";
		File filedir = new File(path);
		if (!filedir.exists()) {
			filedir.mkdir();
		}
		String filename = Environment.getExternalStorageDirectory()
				+ "/DownFile/" + songname + ".mp3";
		File file = new File(filename);
		if (!isInDirectory(filedir, file)) {
			closeQuietly(inputStream);
			return;
		}
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		/* 将数据写到本地 */
		try {
			fileOutput = new FileOutputStream(file);
			int buffSize = 1024 * 4;// 每次取4K的数据作为缓冲数组
			byte[] buffer = new byte[buffSize];
			totalBytes = connection.getContentLength();
			downloadedBytes = 0;
			int readBytes;
			while (downloadedBytes < totalBytes
					&& (readBytes = inputStream.read(buffer)) != -1) {
				fileOutput.write(buffer, 0, readBytes);
				downloadedBytes += readBytes;
				Log.i("-------->", downloadedBytes + "");
			}
			Message msg = new Message();
			msg.what = 112;
			handler.sendMessage(msg);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fileOutput);
			closeQuietly(inputStream);
		}

	}

	/**
	 * Compares canonical paths, which resolve ".." and symbolic links. The separator is appended
	 * so that a sibling such as DownFileX does not match the DownFile prefix, and any IOException
	 * while resolving counts as outside.
	 */
	private static boolean isInDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Closes c if it is non-null and only prints an IOException, so the cleanup in finally never
	 * throws.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
