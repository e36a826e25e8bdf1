/*
 * Builds the song popup menu and carries out the file downloads its items lead to. createPopupMenu
 * inflates the menu, sizes it to the screen width and half the screen height, and wires its five
 * items to ringback purchase, vibrate ring, full-song download, membership and play listeners.
 * showPopupMenu shows that popup at the bottom centre of the activity. downloadFile copies a URL's
 * content to DownFile/<song>.mp3 on external storage and sends message 111 to the given handler;
 * the connection, streams and byte counts are instance fields shared by all downloads of one
 * builder.
 */
package com.example.misicapp;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.arcapps.i.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class SongMenuPopupBuilder {

    /**
     * These views always refer to the most recently built popup of this builder.
     */
    private View menuView;
    private TextView songNameView;
    private TextView singerNameView;
    private View firstItemView;
    private View secondItemView;
    private View thirdItemView;
    private View fourthItemView;
    private View fifthItemView;
    private URLConnection connection;
    private InputStream inputStream;
    private FileOutputStream fileOutput;
    private int totalLength;
    /**
     * downloadedLength is set to 0 at the start of each download.
     */
    private int downloadedLength = 0;

    public SongMenuPopupBuilder() {

    }

    /**
     * 创建弹出窗口
     */
    public PopupWindow createPopupMenu(Context context, String musicName, String singerName, String musicId, Handler handler) {

        menuView = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
        songNameView = (TextView) menuView.findViewById(R.id.menu_gequ);
        singerNameView = (TextView) menuView.findViewById(R.id.menu_geshou);
        songNameView.setText(musicName);
        singerNameView.setText(singerName);
        firstItemView = (View) menuView.findViewById(R.id.relativeLayout2);
        secondItemView = (View) menuView.findViewById(R.id.relativeLayout3);
        thirdItemView = (View) menuView.findViewById(R.id.relativeLayout4);
        fourthItemView = (View) menuView.findViewById(R.id.relativeLayout5);
        fifthItemView = (View) menuView.findViewById(R.id.relativeLayout6);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getWidth and getHeight of the default display give the screen size in pixels; for
        // example, a 1080 by 1920 display gives a popup 1080 wide and 960 tall.
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();

        PopupWindow popup = new PopupWindow(context);

        popup.setContentView(menuView);
        popup.setWidth(width);
        popup.setHeight(height / 2);
        // Being focusable lets the popup take focus and key events, and being outside-touchable
        // lets it receive touches outside its bounds.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setTouchable(true);

        // Each item listener gets this builder and the popup, and every one of them dismisses the
        // popup on click. The download listeners also get the handler and the song name, which
        // downloadFile uses for the completion message and the file name.
        firstItemView.setOnClickListener(new RingbackPurchaseClickListener(this, popup, musicId, context));

        secondItemView.setOnClickListener(new VibrateRingClickListener(this, popup, musicId, context, handler, musicName));

        thirdItemView.setOnClickListener(new FullSongDownloadClickListener(this, popup, musicId, context, handler, musicName));

        fourthItemView.setOnClickListener(new OpenMemberDialogClickListener(this, popup));
        //试听
        fifthItemView.setOnClickListener(new PlayClickListener(this, popup, musicId, musicName, context));
        return popup;
    }

    /**
     * 显示弹出窗口
     */
    public void showPopupMenu(Context context, String musicName, String singerName, String musicId, String singerPic, Handler handler) {
        PopupWindow popup = createPopupMenu(context, musicName, singerName, musicId, handler);
        // Anchored on the calling activity's window: menuView is not attached to any window yet.
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 下载文件到本地
     */
    public void downloadFile(Handler handler, String url, String songName) {
        // Connection errors are logged, and the method returns.
        try {
            connection = new URL(url).openConnection();
            int time = connection.getReadTimeout();
            if (time == 5) {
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
        // Files always go into DownFile at the root of external storage, the same folder
        // RankingHandler names in its toast.
        String strPath = Environment.getExternalStorageDirectory() + "/DownFile";
        File filePath = new File(strPath);
        if (!filePath.exists()) {
            filePath.mkdir();
        }
        // The song name becomes the file name. For example, "Song A" gives DownFile/Song A.mp3,
        // while a name such as "../x" would point outside the folder and is rejected by the check
        // below.
        String fileName = Environment.getExternalStorageDirectory() + "/DownFile/" + songName + ".mp3";
        File file = new File(fileName);
        try {
            // Both paths are made canonical, so ".." parts are resolved before comparing.
            // Appending the separator means a sibling folder such as DownFile2 does not pass the
            // prefix test: "Song A" passes as <storage>/DownFile/Song A.mp3, while "../x" resolves
            // to <storage>/x.mp3 and fails.
            if (!file.getCanonicalPath().startsWith(filePath.getCanonicalPath() + File.separator)) {
                Log.i("---------->", "无效的文件名");
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // If createNewFile fails, the error is only printed; the FileOutputStream below still
        // tries to open the file and reports its own error.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        byte[] buffer;
        try {
            fileOutput = new FileOutputStream(file);
            buffer = new byte[4096];

            // Taken after the file is opened. For example, a reported length of 10000 with reads
            // that fill the 4096-byte buffer ends after reads of 4096, 4096 and 1808 bytes, when
            // downloadedLength reaches 10000.
            totalLength = connection.getContentLength();
            downloadedLength = 0;
            int count;
            // Copying stops at the content length or at end of stream. If the length is unknown
            // (-1), copying runs to end of stream.
            while ((totalLength < 0 || downloadedLength < totalLength) && (count = inputStream.read(buffer)) != -1) {
                fileOutput.write(buffer, 0, count);
                downloadedLength += count;
                Log.i("-------->", downloadedLength + "");
            }
            // Message 111 is sent whenever the loop ends without an exception, including when the
            // stream ends before totalLength is reached.
            Message message = new Message();
            message.what = 111;
            handler.sendMessage(message);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not the copy succeeded; each close has its own
            // try, so a failure closing the file still lets the input stream close.
            try {
                if (fileOutput != null) {
                    fileOutput.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
