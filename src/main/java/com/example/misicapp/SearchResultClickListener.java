/*
 * Opens the song popup menu for a tapped search result, passing the song name, the singer name,
 * the music ID twice and the fragment's handler.
 */
package com.example.misicapp;

import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
	final SearchHandler handler;

	SearchResultClickListener(SearchHandler handler) {
		this.handler = handler;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SongMenuPopupBuilder mp = new SongMenuPopupBuilder();
		// The position indexes musicList directly; this works because the adapter was built from
		// that same list.
		mp.showPopupMenu(MusicMainActivity.context,
				handler.fragment.musicList.get(position).getSongName(),
				handler.fragment.musicList.get(position)
						.getSingerName(), handler.fragment.musicList.get(position)
						.getMusicId(),
				handler.fragment.musicList.get(position)
						.getMusicId(), handler.fragment.handler);
	}
}
