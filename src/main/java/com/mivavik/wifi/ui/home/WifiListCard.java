package com.mivavik.wifi.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.arcapps.i.R;
import com.mivavik.wifi.wificonsole.WifiController;

import java.util.ArrayList;
import java.util.List;

/**
 * One card of the home list (root of activity_home_wifilist_list_card): type 1 lists the saved and
 * free APs, type 2 the nearby locked ones. A collapsible card shows maxCount rows until its arrow
 * expands it.
 */
public class WifiListCard extends LinearLayout {
    List apList;
    boolean collapsible;
    int maxCount;
    boolean collapsed = true;
    int cardType;
    View.OnClickListener clickListener;
    ImageView arrowView;
    BaseAdapter adapter;
    private TextView titleView;
    private View digButton;

    public WifiListCard(Context context) {
        super(context);
    }

    public WifiListCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.card_title);
        digButton = findViewById(R.id.card_button_dig);
        arrowView = (ImageView) findViewById(R.id.card_arrow);
        adapter = new WifiListCardAdapter(this, getContext());
        ((ListView) findViewById(R.id.card_list)).setAdapter(adapter);
        arrowView.setOnClickListener(new ExpandClickListener(this));
        digButton.setOnClickListener(new ForwardClickListener(this));
    }

    public void setup(int cardType, View.OnClickListener listener) {
        this.cardType = cardType;
        this.clickListener = listener;
        titleView.setText(cardType == 1 ? R.string.home_card_free_title : R.string.home_card_near_title);
        // Digging is offered on the card of locked APs.
        digButton.setVisibility(cardType == 2 ? View.VISIBLE : View.GONE);
    }

    public void setCollapsible(boolean collapsible, int maxCount) {
        this.collapsible = collapsible;
        this.maxCount = maxCount;
    }

    /** Reloads the card's APs from the controller and redraws. */
    public void refresh() {
        WifiController controller = WifiController.getInstance();
        List source = cardType == 1 ? controller.getSavedAps() : controller.getNearAps();
        apList = source == null ? null : new ArrayList(source);
        boolean empty = apList == null || apList.isEmpty();
        arrowView.setVisibility(collapsible && !empty && apList.size() > maxCount ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
