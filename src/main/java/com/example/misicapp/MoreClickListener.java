/*
 * Opens the song menu for one ranking row. A new SongMenuPopup builds a popup from the adapter's
 * songs, this row's position and the adapter's handler. The popup is shown at the bottom centre of
 * the window that holds the row's more button.
 */
package com.example.misicapp;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

class MoreClickListener implements View.OnClickListener {

        final RankingAdapter adapter;
        final int position;
        final RankingViewHolder holder;
        MoreClickListener(RankingAdapter adapter,int position,RankingViewHolder holder){
            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
        }
        @Override
        public void onClick(View view) {
            SongMenuPopup songMenuPopup = new SongMenuPopup();
            PopupWindow popup =  songMenuPopup.showMusicInfoMenu(RankingActivity.context, adapter.songs, position, adapter.handler);
            popup.showAtLocation(holder.moreButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        
    }
