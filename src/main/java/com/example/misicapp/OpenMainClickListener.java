/*
 * On click, starts MusicMainActivity from Test1Activity, then finishes Test1Activity so the back
 * key does not return to it.
 */
package com.example.misicapp;

import android.content.Intent;
import android.view.View;

class OpenMainClickListener implements View.OnClickListener {

    final Test1Activity activity;
    
    OpenMainClickListener(Test1Activity test1Activity){
        activity = test1Activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MusicMainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
