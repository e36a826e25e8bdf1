/*
 * Supplies the rows of a song list, where each row shows a song's title and artist, a picture
 * chosen by exact match on the artist string, and a more button. Rows are inflated from
 * R.layout.hot_listitem and recycled through a SongViewHolder kept as the row's tag, so child
 * views are looked up only when a row is first created. The handler and category are not used to
 * draw rows. A SongMenuClickListener reads them from this adapter and passes them to the popup
 * menu, together with the context, the song list and the clicked position.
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

public class SongListAdapter extends BaseAdapter {
    Context context;//上下文
    Handler handler;//句柄
    List<SongItem> songs;//歌曲列表
    /**
     * Stored only so the popup menu opened from a row can receive it.
     */
    String category;
    /**
     * Created once from the constructor's context and reused for every row inflated in getView.
     */
    private LayoutInflater inflater;
    public SongListAdapter(List<SongItem> songs,Context context,Handler handler,String category){
        // The caller's list is kept by reference, not copied, so later changes to it are seen by
        // getCount and getView.
        this.songs =songs;
        this.context=context;
        this.handler=handler;
        this.category = category;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position, so a given song's ID changes if songs before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SongViewHolder songViewHolder;
        // A null convertView means there is no recycled row, so a new row is inflated and its four
        // child views are found once and stored in a new holder.
        if (convertView == null){
            System.out.println("ppp"+position);
            // With a null parent, the root layout parameters from the row layout are not resolved
            // against the list.
            convertView=inflater.inflate(R.layout.hot_listitem,null);
            songViewHolder = new SongViewHolder(this);

            songViewHolder.titleView=(TextView)convertView.findViewById(R.id.hot_textView_gequ);
            songViewHolder.artistView=(TextView)convertView.findViewById(R.id.hot_textView_geshou);
            songViewHolder.imageView=(ImageView)convertView.findViewById(R.id.hot_imageView);
            songViewHolder.moreButton=(ImageButton)convertView.findViewById(R.id.hot_more);
            // The tag lets the else branch get these same view references back when this row view
            // is recycled for another position.
            convertView.setTag(songViewHolder);
        }else{
            songViewHolder=(SongViewHolder)convertView.getTag();
            System.out.println("ppp111");
        }
        // Title, artist and picture are set on every call, for new and recycled rows alike, so
        // nothing from a row's earlier position remains.
        songViewHolder.titleView.setText(songs.get(position).getTitle().toString());
        songViewHolder.artistView.setText(songs.get(position).getArtist().toString());
        // Pick the artist picture by artist name
        if(songs.get(position).getArtist().toString().equals("品冠")){
            songViewHolder.imageView.setImageResource(R.drawable.pinguan);
        }else if(songs.get(position).getArtist().toString().equals("刘思涵")){
            songViewHolder.imageView.setImageResource(R.drawable.liusihan);
        }
        else if(songs.get(position).getArtist().toString().equals("刘思涵+戴佩妮")){
            songViewHolder.imageView.setImageResource(R.drawable.liusihan);
        }
        else if(songs.get(position).getArtist().toString().equals("刘思涵+\u66fe\u6631\u5609")){
            songViewHolder.imageView.setImageResource(R.drawable.liusihan);
        }
        else if(songs.get(position).getArtist().toString().equals("汪小敏")){
            songViewHolder.imageView.setImageResource(R.drawable.wangxiaomin);
        }
        else if(songs.get(position).getArtist().toString().equals("水木年华")){
            songViewHolder.imageView.setImageResource(R.drawable.shuimuniahua);
        }
        else if(songs.get(position).getArtist().toString().equals("水木年华+温心")){
            songViewHolder.imageView.setImageResource(R.drawable.shuimuniahua);
        }
        else if(songs.get(position).getArtist().toString().equals("崔子格")){
            songViewHolder.imageView.setImageResource(R.drawable.cunzige);
        }
        else if(songs.get(position).getArtist().toString().equals("温岚")){
            songViewHolder.imageView.setImageResource(R.drawable.wanlan);
        }
        else if(songs.get(position).getArtist().toString().equals("汪睿")){
            songViewHolder.imageView.setImageResource(R.drawable.jiangrui);
        }
        else if(songs.get(position).getArtist().toString().equals("崔子格+\u5d14\u6055")){
            songViewHolder.imageView.setImageResource(R.drawable.cunzige);
        }
        else if(songs.get(position).getArtist().toString().equals("黄雅莉")){
            songViewHolder.imageView.setImageResource(R.drawable.icon_app_launcher);
        }
        else if(songs.get(position).getArtist().toString().equals("辜樱樱")){
            songViewHolder.imageView.setImageResource(R.drawable.guyingying);
        }
        else if(songs.get(position).getArtist().toString().equals("金海心")){
            songViewHolder.imageView.setImageResource(R.drawable.jinhaixin);
        }
        else if(songs.get(position).getArtist().toString().equals("\u53f6\u79c9\u6853")){
            songViewHolder.imageView.setImageResource(R.drawable.yebingheng);
        }
        else if(songs.get(position).getArtist().toString().equals("林芯仪")){
            songViewHolder.imageView.setImageResource(R.drawable.linxiniyi);
        }
        else if(songs.get(position).getArtist().toString().equals("许楚涵")){
            songViewHolder.imageView.setImageResource(R.drawable.xuchuhan);
        }
        else if(songs.get(position).getArtist().toString().equals("崔乙幕")){
            songViewHolder.imageView.setImageResource(R.drawable.cunyimu);
        }



        else{
            // Unmatched artists get the launcher icon, which also replaces any picture left on a
            // recycled row.
            songViewHolder.imageView.setImageResource(R.drawable.icon_app_launcher);
        }
        // The position is also stored on the button as its tag, though the listener below carries
        // its own copy of the position.
        songViewHolder.moreButton.setTag(Integer.valueOf(position));

        // A new listener is attached on every bind, so a recycled button opens the menu for the
        // row's current position and not the one it was first built for. For example, a row view
        // first built for position 0 and reused for position 12 gets a listener holding 12.
        songViewHolder.moreButton.setOnClickListener(new SongMenuClickListener(this,position,songViewHolder));

        return convertView;
    }



}
