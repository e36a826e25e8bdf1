/*
 * Adapter for the home list's fixed six rows: the current-network header, a banner ad, two wifi
 * list cards, an add-wifi row and a blank spacer. Rows are chosen by position rather than by data,
 * so getItem and getItemId return placeholders. The header lives on HomeWifiView and is reused,
 * while the two cards are handed to the view through weak references so WifiStateListener can
 * refresh them after a scan.
 */
package com.mivavik.wifi.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.wifi.ui.ad.HomeBannerAd;
import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.WifiController;
import com.arcapps.i.R;

import java.lang.ref.WeakReference;

class HomeListAdapter extends BaseAdapter {
    final HomeWifiView homeView;
    private LayoutInflater inflater;

    public HomeListAdapter(HomeWifiView view, Context context) {
        homeView = view;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Six positions, 0 to 5, map onto five view types because the two cards share one type.
        return 6;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // position 4 falls through to the "add wifi" row type
        int type = 3;
        // Position 0 is the header, 1 the banner, 2 and 3 the cards, and 5 the bottom spacer.
        switch (position) {
            case 0 :
                type = 0;
                break;
            case 1 :
                type = 1;
                break;
            case 2 :
            case 3 : {
                type = 2;
                break;
            }
            case 5:
                type = 4;
                break;
            default :
                break;
        }
        return type;
    }
    
    @Override
    public int getViewTypeCount() {
        // This must cover type values 0 to 4. ListView recycles a view only into a row of the same
        // type, which lets getView cast convertView without checks.
        return 5;
    }
    
    @Override
    public boolean isEnabled(int position) {
        // The add-wifi row is disabled for ListView item clicks, and its own AddWifiClickListener
        // handles taps instead.
        if (getItemViewType(position) == 3) {
            return false;
        }
        return super.isEnabled(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == 0) {
            // The header is built once and kept on homeView, and convertView is ignored, so the
            // same instance is rebound to the current access point on every call.
            if (homeView.header == null) {
                homeView.header = (WifiListViewHeader) View.inflate(homeView.getContext(),
                        R.layout.activity_home_wifilist_header, null);
                homeView.header.setOnClickListener(homeView.clickListener);
            }
            AccessPoint accessPoint = WifiController.getInstance().getCurrentAp();
            homeView.header.bind(accessPoint, false);
            view = homeView.header;
        } else if (type == 1) {
            // Registering the load listener and posting message 100000 happen only when the banner
            // is first inflated; a recycled banner is returned untouched.
            if (view == null) {
                HomeBannerAd ad = (HomeBannerAd) inflater.inflate(R.layout.banner_ad_layout, null);
                homeView.bannerAd = ad;
                homeView.bannerAd.setOnLoadAdListener(homeView);
                homeView.uiHandler.sendEmptyMessage(100000);
                view = ad;
            }
        } else if (type == 2) {
            if (view == null) {
                view = View.inflate(homeView.getContext(),
                        R.layout.activity_home_wifilist_list_card, null);
            }
            // Both card positions share type 2, so a recycled card may have served the other
            // position. The weak reference and setup are therefore redone on every call, and the
            // card is refreshed each time.
            WifiListCard card = (WifiListCard) view;
            if (position == 2) {
                // Weak references let HomeWifiView reach the cards without keeping them alive
                // after the list drops them.
                homeView.pendingCard = new WeakReference<WifiListCard>(card);
            } else if (position == 3) {
                homeView.currentCard = new WeakReference<WifiListCard>(card);
            }
            // Position 2 becomes card type 1, collapsible at homeView.freeWifiCount rows; position 3
            // becomes type 2.
            if (position == 2) {
                card.setup(1, homeView.clickListener);
                card.setCollapsible(true, homeView.freeWifiCount);
            } else if (position == 3) {
                card.setup(2, homeView.clickListener);
            }
            card.refresh();
        } else if (type == 3) {
            // The add-wifi row reuses the wifi item layout with its own text and add icon. It
            // hides the detail icon and bottom divider and shows the top divider.
            if (view == null) {
                RelativeLayout addWifiItem = (RelativeLayout) inflater
                        .inflate(R.layout.activity_home_wifilist_item, parent, false);
                ((TextView) addWifiItem.findViewById(R.id.wifilist_item_name))
                        .setText(R.string.home_wifi_list_add_wifi);
                ((ImageView) addWifiItem.findViewById(R.id.wifilist_item_detail))
                        .setVisibility(View.GONE);
                ((ImageView) addWifiItem.findViewById(R.id.wifilist_item_singal))
                        .setImageResource(R.mipmap.ic_wifi_add);
                addWifiItem.findViewById(R.id.wifi_list_item_divider).setVisibility(View.GONE);
                addWifiItem.findViewById(R.id.wifi_list_item_top_divider).setVisibility(
                        View.VISIBLE);
                addWifiItem.setOnClickListener(new AddWifiClickListener(this));
                view = addWifiItem;
            }
        } else if (type == 4) {
            if (view == null) {
                // The spacer's height is the dig button width plus its vertical margin; for
                // example, 48 px plus 16 px gives a 64 px blank row at the end of the list.
                view = new View(homeView.getContext());
                int height = homeView.getResources().getDimensionPixelSize(
                        R.dimen.wifi_list_dig_button_width)
                        + homeView.getResources().getDimensionPixelSize(
                        R.dimen.wifi_list_dig_button_margin_v);
                view.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
        }
        // Rows of types 1, 3 and 4 that arrive recycled are returned unchanged.
        return view;
    }
}
