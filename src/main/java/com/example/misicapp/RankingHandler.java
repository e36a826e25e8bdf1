/*
 * Runs UI updates for RankingActivity on the handler's thread. Code 1 adds the header view and
 * sets a new RankingAdapter over the activity's musicList. Code 111, which
 * SongMenuPopupBuilder.downloadFile sends after copying, shows a toast with a fixed path under
 * external storage.
 */
package com.example.misicapp;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RankingHandler extends Handler {
    final RankingActivity activity;

    RankingHandler(RankingActivity rankingactivity) {
        activity = rankingactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                {
                    // The header is added before setAdapter; older Android versions only show
                    // headers added in that order.
                    activity.listView.addHeaderView(activity.headerView);
                    RankingAdapter adapter = new RankingAdapter(activity.musicList, activity, activity.handler);
                    activity.listView.setAdapter(adapter);
                    break;
                }
            case 111:
                {
                    String s = Environment.getExternalStorageDirectory() + "/DownFile/\u4E2D...";
                    Toast.makeText(MusicMainActivity.context, "\u5DF2\u4E0B\u8F7D\u5230" + s, Toast.LENGTH_LONG).show();
                    break;
                }
            default:
                break;
        }
    }
}
