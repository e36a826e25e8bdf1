/*
 * List adapter for SongItem rows: each row shows the song and singer names, a cover image picked
 * from the singer name, and a more button that opens a song menu popup. Row views are recycled,
 * with a ViewHolder kept as each view's tag, and the handler is passed through to the popup.
 */
package com.example.misicapp;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.arcapps.i.R;

import java.util.List;

public class MusicListAdapter extends BaseAdapter {

	private Context context;
	
	private LayoutInflater inflater;
	
	/**
	 * Package-visible so that ShowMenuClickListener can pass it on to the song menu.
	 */
	Handler handler;
	
	/**
	 * ShowMenuClickListener also reads this list, indexing it by row position; the list is not
	 * copied, so the row count follows it.
	 */
	List<SongItem> items;

	public MusicListAdapter(List<SongItem> items, Context context, Handler handler) {
		this.items = items;
		this.context = context;
		this.handler = handler;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the ID, so an item's ID changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated and its child views are looked up once; a recycled row reuses the
		// holder from its tag and skips findViewById.
		if (convertView == null) {
			System.out.println("ppp" + position);
			// With a null parent, the root's layout parameters from the XML are not applied to the
			// list.
			convertView = inflater.inflate(R.layout.hot_listitem, null);
			viewHolder = new ViewHolder(this);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.hot_textView_gequ);
			viewHolder.artistText = (TextView) convertView.findViewById(R.id.hot_textView_geshou);
			viewHolder.coverImage = (ImageView) convertView.findViewById(R.id.hot_imageView);
			viewHolder.moreButton = (ImageButton) convertView.findViewById(R.id.hot_more);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			System.out.println("ppp111");
		}

		viewHolder.nameText.setText(items.get(position).getSongName().toString());
		viewHolder.artistText.setText(items.get(position).getSingerName().toString());
		// Exact string match on the singer name: combined names joined with "+" need their own
		// entries, and any name that does not match falls back to the launcher icon.
		if (items.get(position).getSingerName().toString().equals("品冠")) {
			viewHolder.coverImage.setImageResource(R.drawable.pinguan);
		} else if (items.get(position).getSingerName().toString().equals("刘思涵")) {
			viewHolder.coverImage.setImageResource(R.drawable.liusihan);
		} else if (items.get(position).getSingerName().toString().equals("刘思涵+戴佩妮")) {
			viewHolder.coverImage.setImageResource(R.drawable.liusihan);
		} else if (items.get(position).getSingerName().toString().equals("刘思涵+曾昱嘉")) {
			viewHolder.coverImage.setImageResource(R.drawable.liusihan);
		} else if (items.get(position).getSingerName().toString().equals("汪小敏")) {
			viewHolder.coverImage.setImageResource(R.drawable.wangxiaomin);
		} else if (items.get(position).getSingerName().toString().equals("水木年华")) {
			viewHolder.coverImage.setImageResource(R.drawable.shuimuniahua);
		} else if (items.get(position).getSingerName().toString().equals("水木年华+温心")) {
			viewHolder.coverImage.setImageResource(R.drawable.shuimuniahua);
		} else if (items.get(position).getSingerName().toString().equals("崔子格")) {
			viewHolder.coverImage.setImageResource(R.drawable.cunzige);
		} else if (items.get(position).getSingerName().toString().equals("温岚")) {
			viewHolder.coverImage.setImageResource(R.drawable.wanlan);
		} else if (items.get(position).getSingerName().toString().equals("汪睿")) {
			viewHolder.coverImage.setImageResource(R.drawable.jiangrui);
		} else if (items.get(position).getSingerName().toString().equals("崔子格+崔恽")) {
			viewHolder.coverImage.setImageResource(R.drawable.cunzige);
		} else if (items.get(position).getSingerName().toString().equals("黄雅莉")) {
			viewHolder.coverImage.setImageResource(R.drawable.icon_app_launcher);
		} else if (items.get(position).getSingerName().toString().equals("辜樱樱")) {
			viewHolder.coverImage.setImageResource(R.drawable.guyingying);
		} else if (items.get(position).getSingerName().toString().equals("金海心")) {
			viewHolder.coverImage.setImageResource(R.drawable.jinhaixin);
		} else if (items.get(position).getSingerName().toString().equals("叶秉桦")) {
			viewHolder.coverImage.setImageResource(R.drawable.yebingheng);
		} else if (items.get(position).getSingerName().toString().equals("林芯仪")) {
			viewHolder.coverImage.setImageResource(R.drawable.linxiniyi);
		} else if (items.get(position).getSingerName().toString().equals("许楚涵")) {
			viewHolder.coverImage.setImageResource(R.drawable.xuchuhan);
		} else if (items.get(position).getSingerName().toString().equals("崔乙幕")) {
			viewHolder.coverImage.setImageResource(R.drawable.cunyimu);
		} else {
			viewHolder.coverImage.setImageResource(R.drawable.icon_app_launcher);
		}

		viewHolder.moreButton.setTag(position);

		// A new listener is set on every bind, so a recycled button opens the menu for the row it
		// now shows.
		viewHolder.moreButton.setOnClickListener(new ShowMenuClickListener(
				this, position, viewHolder));
		return convertView;
	}
}
