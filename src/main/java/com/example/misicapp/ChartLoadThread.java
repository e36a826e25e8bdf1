/*
 * Fetches the song list of one chart on a background thread, stores it in the activity's
 * musicList, then posts message code 1 to the activity's handler so the list can be shown from the
 * handler's thread.
 */
package com.example.misicapp;

import android.os.Message;

import com.cmsc.cmmusic.common.MusicQueryInterface;
import com.cmsc.cmmusic.common.data.MusicListRsp;

class ChartLoadThread extends Thread {
    
    final RankingActivity activity;
    final String chartId;
    ChartLoadThread(RankingActivity activity, String chartId){
        this.activity = activity;
        this.chartId = chartId;
    }
    @Override
    public void run() {
        
        System.out.println("ccc" + chartId);
        MusicListRsp musicListRsp = MusicQueryInterface.getMusicsByChartId(activity,chartId,1,30);
        // A null response or a null song list ends the thread before musicList is written, so no
        // message is sent.
        if (musicListRsp == null || musicListRsp.getMusics() == null) {
            return;
        }
        activity.musicList = musicListRsp.getMusics();
        System.out.println("mmm"+activity.musicList.size());
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }

}
