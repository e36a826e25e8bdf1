/*
 * Shows a paged grid of installed apps that accept plain-text sends, and shares a Play Store link
 * through the one the user taps. onCreateView inflates and caches the layout once, then initViews
 * queries the apps, builds GridView pages of eight cells and wires up the ViewPager, indicator and
 * cancel button. A tap launches the chosen activity with ACTION_SEND and asks the hosting
 * HomeActivity to hide this fragment. The cancel button and the root view close it the same way.
 */
package com.mivavik.wifi.ui.ad;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.ui.CircleIndicator;
import com.mivavik.wifi.ui.HomeActivity;
import com.mivavik.wifi.ui.guide.BaseFragment;
import com.arcapps.i.R;

import java.util.ArrayList;
import java.util.List;

public class ShareWifiFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    
    private View rootView;
    
    private ViewPager viewPager;
    
    private CircleIndicator indicator;
    
    private SharePagerAdapter pagerAdapter;
    
    private Button cancelButton;
    
    private List<ShareInfo> shareInfos;
    
    /**
     * Cells per page. initViews sets it to 8 before buildPages runs, and the page count in
     * buildPages divides by a fixed 8.0.
     */
    private int pageSize;
    
    private int pageCount;
    
    /**
     * Set in onCreateView before initViews, because buildPages inflates every page with it.
     */
    LayoutInflater inflater;
    
    /**
     * One GridView per ViewPager position, read directly by SharePagerAdapter.
     */
    ArrayList<GridView> pages;
    
    @Override
    protected void onViewAttached() {
    }
    
    /**
     * Splits a non-null list into pageSize-item slices and gives each slice its own
     * ShareAppAdapter and GridView. For example, with 19 apps and pageSize 8, pageCount is
     * ceil(19/8.0) = 3: pages 0 and 1 get items 0–7 and 8–15, and the last page gets items 16–18.
     */
    private void buildPages(List<ShareInfo> shareInfos) {
        pageCount = (int)Math.ceil(shareInfos.size() / 8.0);
        int[] count = new int[pageCount];
        for (int i = 0; i < count.length; i++) {
            if (i == count.length - 1) {
                count[i] = shareInfos.size() / pageSize;
            } else {
                count[i] = pageSize;
            }
        }
        
        pages = new ArrayList<GridView>();
        for (int i = 0; i < pageCount; i++) {
            GridView pageView = (GridView)inflater.inflate(R.layout.share_pager_layout,
                    viewPager,
                    false);
            
            // Only the last slice runs to the end of the list, so it may hold fewer than pageSize
            // items.
            if (i == pageCount - 1) {
                List<ShareInfo> items = null;
                // If subList throws, the error is printed and items stays null, which leaves that
                // page's grid empty.
                try {
                    if (shareInfos.size() >= pageSize * i) {
                        items = copyList(shareInfos.subList(pageSize * i, shareInfos.size()));
                    } else {
                        items = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ShareAppAdapter adapter = new ShareAppAdapter(this);
                pageView.setAdapter(adapter);
                pageView.setOnItemClickListener(this);
                adapter.setItems(items);
                pages.add(pageView);
            } else {
                List<ShareInfo> items = null;
                try {
                    if (shareInfos.size() >= pageSize * i) {
                        items = copyList(shareInfos.subList(pageSize * i, pageSize * (i + 1)));
                    } else {
                        items = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ShareAppAdapter adapter = new ShareAppAdapter(this);
                pageView.setAdapter(adapter);
                pageView.setOnItemClickListener(this);
                adapter.setItems(items);
                pages.add(pageView);
            }
            
        }
    }
    
    /**
     * Copies the subList view into a standalone ArrayList, so an adapter's items no longer depend
     * on the source list; clone then makes a second shallow copy.
     */
    private List<ShareInfo> copyList(List<ShareInfo> shareInfos) {
        if (shareInfos != null) {
            return (List<ShareInfo>)(new ArrayList<ShareInfo>(shareInfos).clone());
        }
        return null;
    }
    
    /**
     * pageSize must be set before buildPages slices by it, and pages must exist before the
     * ViewPager begins asking SharePagerAdapter for them.
     */
    @Override
    public void initViews(View view) {
        pageSize = 8;
        shareInfos = queryShareApps();
        buildPages(shareInfos);
        viewPager = (ViewPager)view.findViewById(R.id.share_vg);
        pagerAdapter = new SharePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        indicator = (CircleIndicator)view.findViewById(R.id.share_indicator);
        indicator.setViewPager(viewPager);
        cancelButton = (Button)view.findViewById(R.id.cancel_bt);
        cancelButton.setOnClickListener(this);
    }
    
    /**
     * Sends the share_content string, with the Play Store link filled in, as plain-text
     * ACTION_SEND directly to the named activity, in a new task.
     */
    public void shareToActivity(String pkgName, String className) {
        String content = getResources().getString(R.string.share_content,
                "http://play.google.com/store/apps/details?id=com.arcapps.i");
        Intent sendIntent = new Intent();
        sendIntent.setClassName(pkgName, className);
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(sendIntent);
    }
    
    /**
     * @return 图标，名称
     */
    public List<ShareInfo> queryShareApps() {
        // Returns null when the fragment is detached, since the PackageManager comes from the
        // activity.
        if (getActivity() == null) {
            return null;
        }
        List<ShareInfo> shareInfos = new ArrayList<ShareInfo>();
        PackageManager pm = getActivity().getPackageManager();
        
        // Each activity that resolves a text/plain ACTION_SEND becomes one ShareInfo, in the order
        // PackageManager returns them; no matches give an empty list.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        List<ResolveInfo> apps = pm.queryIntentActivities(sendIntent,
                PackageManager.GET_INTENT_FILTERS);
        
        if (apps != null && !apps.isEmpty()) {
            for (ResolveInfo app : apps) {
                ShareInfo info = new ShareInfo(this);
                info.packageName = app.activityInfo.packageName;
                info.icon = app.loadIcon(pm);
                info.label = String.valueOf(app.loadLabel(pm));
                info.activityName = app.activityInfo.name;
                shareInfos.add(info);
                TrigLog.logDebug("ShareWifiFragment",
                        "app packageName:" + app.activityInfo.packageName + "--activity class::"
                                + app.activityInfo.name);
            }
        }
        return shareInfos;
    }
    
    @Override
    public void onClick(View v) {
        // Only the cancel button is handled; it hides the fragment through HomeActivity.
        switch (v.getId()) {
            case R.id.cancel_bt:
                if (getActivity() != null && getActivity() instanceof HomeActivity) {
                    HomeActivity activity = (HomeActivity)getActivity();
                    activity.hideShareFragment();
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * The root is cached in rootView, so a re-created view returns the same hierarchy and pages
     * without querying apps again.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            this.inflater = LayoutInflater.from(getActivity());
            // The inflater and container passed in are not used; the layout is inflated with a
            // null parent.
            rootView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.share_privateme_layout_fragment, null);
            rootView.setOnClickListener(new CloseClickListener(this));
            initViews(rootView);
        }
        return rootView;
    }
    
    /**
     * The tapped app is taken from the ShareInfo tag that ShareAppAdapter set on the cell's icon,
     * not from position, because each page's grid numbers its cells from 0. A cell whose icon has
     * no ShareInfo tag is ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageView icon = (ImageView)view.findViewById(R.id.icon);
        Object tag = icon.getTag();
        if (tag instanceof ShareInfo) {
            ShareInfo shareInfo = (ShareInfo)tag;
            shareToActivity(shareInfo.packageName, shareInfo.activityName);
            if (getActivity() != null && getActivity() instanceof HomeActivity) {
                HomeActivity activity = (HomeActivity)getActivity();
                activity.hideShareFragment();
            }
        }
    }
    
}
