/*
 * Lists connected access points from WifiController through BlackListAdapter, and each row's
 * delete button disconnects its access point. After a delete, message 1 goes to a handler backed
 * by BlackListHandlerCallback, which is built with this activity.
 */
package com.mivavik.wifi.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.ui.widget.TitleBar;
import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.WifiController;
import com.arcapps.i.R;

public class BlackListActivity extends BaseActivity implements View.OnClickListener{

    ListView listView;
    BlackListAdapter adapter;
    View emptyView;
    private TitleBar titleBar;

    private Handler handler = new Handler(new BlackListHandlerCallback(this));
    
    private void initViews() {
        setContentView(R.layout.activity_black_list);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setLeftButtonClickListener(new BlackListBackListener(this));

        emptyView = findViewById(R.id.black_list_default);
        listView = (ListView) findViewById(R.id.black_list_view);
        // The empty state is decided only here, at creation. With no connected access points the
        // placeholder is shown and no adapter is created.
        if (WifiController.getInstance().getConnectedAps().size() == 0) {    //没有数据
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            adapter = new BlackListAdapter(this, getApplicationContext());
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.black_list_delete_btn:
                UbcEvents.reportBlackListDelete();
                // The button's parent row carries a BlackListViewHolder tag. Its position indexes
                // the same getConnectedAps list the adapter shows, so that list must keep its
                // order between binding and the click.
                BlackListViewHolder viewHolder = (BlackListViewHolder) ((View) v.getParent()).getTag();
                AccessPoint ap = (AccessPoint) WifiController.getInstance().getConnectedAps().get(viewHolder.position);
                WifiController.getInstance().disconnectAp(ap);
                // The handler was created in a field initializer during construction, so message 1
                // is handled on that thread's looper, the main thread.
                handler.sendEmptyMessage(1);
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
