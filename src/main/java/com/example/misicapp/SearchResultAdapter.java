/*
 * Backs the search result list. Each row shows the singer and song name of one MusicInfo, and the
 * row's views are kept in a SearchResultViewHolder stored as the row's tag, so recycled rows skip
 * the view lookups.
 */
package com.example.misicapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.arcapps.i.R;
import com.cmsc.cmmusic.common.data.MusicInfo;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    /**
     * Held by reference and must be non-null, because getCount calls size on it every time the
     * list asks.
     */
    private List<MusicInfo> songs;
    private Context context;
    private LayoutInflater inflater;
    
    public SearchResultAdapter(List<MusicInfo> songs,Context context){
        this.songs = songs;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every row, so callers cannot get the song through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        SearchResultViewHolder searchResultViewHolder;
        // Only a row view used for the first time is inflated and has its two text views looked
        // up.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.search_list_item, null);
            searchResultViewHolder = new SearchResultViewHolder(this);
            searchResultViewHolder.singerNameView = (TextView) convertView.findViewById(R.id.search_tv_singername);
            searchResultViewHolder.songNameView = (TextView) convertView.findViewById(R.id.search_tv_songname);
            convertView.setTag(searchResultViewHolder);
        } else {
            searchResultViewHolder = (SearchResultViewHolder) convertView.getTag();
        }
        // Both names are set on every bind, replacing whatever a recycled row showed before.
        searchResultViewHolder.singerNameView.setText(songs.get(position).getSingerName());
        searchResultViewHolder.songNameView.setText(songs.get(position).getSongName());
        String picUrl = songs.get(position).getSingerPicDir();
        System.out.println("aaaaaaaaa"+picUrl);
        return convertView;
    }

}
