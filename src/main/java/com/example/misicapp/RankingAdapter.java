/*
 * Backs the ranking list. Each row shows a song name, a singer name or the placeholder "ohoh", a
 * cover loaded by Volley from the singer picture URL, and a more button whose MoreClickListener
 * opens the song menu for that row. Row views are recycled through a RankingViewHolder kept in the
 * view's tag.
 */
package com.example.misicapp;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.arcapps.i.R;
import com.cmsc.cmmusic.common.data.MusicInfo;

import java.util.List;

public class RankingAdapter extends BaseAdapter {
    
    /**
     * Package-visible and held by reference, not copied. MoreClickListener reads it and the
     * handler to build the song menu, and getView reads it on every bind.
     */
    List<MusicInfo> songs;
    private LayoutInflater inflater;
    private RequestQueue requestQueue;
    /**
     * Static, so all instances reuse the queue built by the first one; that queue is built from
     * the application context, so it holds no activity.
     */
    private static RequestQueue sharedRequestQueue;
    private ImageLoader imageLoader;
    private Context context;
    Handler handler;
    private String picUrl;

    
    public RankingAdapter(List<MusicInfo> songs, Context context, Handler handler){
        this.songs = songs;
        this.context = context;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
        // All adapters share one Volley queue; each creates its own image loader, shared by all of its rows.
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue = sharedRequestQueue;
        imageLoader = new ImageLoader(requestQueue, new BitmapCache());
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    /**
     * Returns the row's singer picture URL, a String, rather than its MusicInfo.
     */
    @Override
    public Object getItem(int position) {
        MusicInfo musicInfo = songs.get(position);
        return musicInfo.getSingerPicDir();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        RankingViewHolder rankingViewHolder;
        // A row is inflated and its views looked up only when no recycled view is passed in; a
        // recycled row reuses the holder from its tag.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.ranking_list_item, null);
            rankingViewHolder = new RankingViewHolder(this);
            rankingViewHolder.songNameView = (TextView) convertView.findViewById(R.id.ranking_textView_gequ);
            rankingViewHolder.singerNameView = (TextView) convertView.findViewById(R.id.ranking_textView_geshou);
            rankingViewHolder.coverView = (NetworkImageView) convertView.findViewById(R.id.ranking_imageView);
            rankingViewHolder.moreButton = (ImageButton) convertView.findViewById(R.id.ranking_more);
            convertView.setTag(rankingViewHolder);
        }else{
            rankingViewHolder = (RankingViewHolder) convertView.getTag();
        }
        
       picUrl = songs.get(position).getSingerPicDir();
        // If the URL is null or empty, the cover view shows the app icon for this row.
        if (!(picUrl == null || picUrl.equals(""))) {
            
            // For a valid URL, the launcher icon shows while the image loads and again if the load
            // fails.
            rankingViewHolder.coverView.setDefaultImageResId(R.drawable.icon_app_launcher);
            rankingViewHolder.coverView.setErrorImageResId(R.drawable.icon_app_launcher);
            rankingViewHolder.coverView.setImageUrl(picUrl, imageLoader);
        } else {
            rankingViewHolder.coverView.setDefaultImageResId(R.drawable.icon_app_launcher);
            // A null URL cancels any load a recycled row still had and shows the default icon
            // instead of the old cover.
            rankingViewHolder.coverView.setImageUrl(null, imageLoader);
        }
        rankingViewHolder.songNameView.setText(songs.get(position).getSongName().toString());
        // A null or empty singer name shows "ohoh".
        if(!"".equals(songs.get(position).getSingerName())&&songs.get(position).getSingerName()!=null){
            rankingViewHolder.singerNameView.setText(songs.get(position).getSingerName().toString());
        }else{
            rankingViewHolder.singerNameView.setText("ohoh");
        }
        rankingViewHolder.moreButton.setTag(Integer.valueOf(position));
        // A new listener is set on every bind, so a recycled button opens the menu for the row it
        // now shows.
        rankingViewHolder.moreButton.setOnClickListener(new MoreClickListener(this,position,rankingViewHolder));
        
        return convertView;
    }
}
