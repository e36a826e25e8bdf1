/*
 * Home screen view that lists Wi-Fi access points and drives connecting to them, digging for free
 * networks and the pull-to-refresh materials. After inflation it wires its buttons, list adapter
 * and pull-to-refresh labels, and registers itself with WifiController and ConnectionManager.
 * release undoes those registrations and drops queued handler messages. Connection events from
 * ConnectionManager arrive in onConnectionChanged and are re-posted as messages to uiHandler. Each
 * connect attempt sets the current AP on the shared WifiController, shows it in the header and
 * arms a timeout; the success, retry and failure methods here cancel that timeout.
 */
package com.mivavik.wifi.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.business.BusinessManager;
import com.mivavik.wifi.dao.Business;
import com.mivavik.wifi.sdk.AnalyticsTracker;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.toolbox.ubc.UbcEvents;
import com.mivavik.wifi.ui.WifiDetailActivity;
import com.mivavik.wifi.ui.ad.BannerAdPool;
import com.mivavik.wifi.ui.ad.HomeAdLoadListener;
import com.mivavik.wifi.ui.ad.HomeBannerAd;
import com.mivavik.wifi.ui.dialog.ConfirmDialog;
import com.mivavik.wifi.ui.dialog.ConnectInfo;
import com.mivavik.wifi.ui.dialog.DialogInput;
import com.mivavik.wifi.ui.dialog.DigFreeWifiDialog;
import com.mivavik.wifi.utils.ConnectionManager;
import com.mivavik.wifi.utils.SimpleTextDialogUtils;
import com.mivavik.wifi.utils.PreferenceUtils;
import com.mivavik.wifi.utils.ToastUtils;
import com.mivavik.wifi.utils.WifiListener;
import com.mivavik.wifi.wificonsole.AccessPoint;
import com.mivavik.wifi.wificonsole.AutoSleepController;
import com.mivavik.wifi.wificonsole.WifiConnectListener;
import com.mivavik.wifi.wificonsole.WifiController;
import com.arcapps.i.R;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;

public class HomeWifiView extends RelativeLayout implements HomeViewContract, WifiListener, HomeAdLoadListener {

	private final String tag = "HomeWifiView";
	/**
	 * Delay in milliseconds (10000 = 10 s) between scheduleTimeout and timeoutTask running; both
	 * connect paths in this class arm it.
	 */
	private static final int DIG_TIMEOUT = 10000;
	/**
	 * Event type from the previous onConnectionChanged call; handleRetry skips retrying when it is
	 * 1003.
	 */
	private int lastEventType;
	/**
	 * Security level of the AP last passed to connectWithInput, reported when a later 1002 event
	 * arrives.
	 */
	private int lastSecLevel;

	HomeListAdapter adapter;
	private View digButton;
	private TextView uploadButton;
	DigFreeWifiDialog digDialog;
	boolean refreshing;
	boolean loaded;

	HomeViewController viewController;

	PullRefreshTimeoutHandler workHandler;

	PullToRefreshListView pullListView;
	WifiListViewHeader header;

	WeakReference<WifiListCard> pendingCard;
	WeakReference<WifiListCard> currentCard;
	/**
	 * Cleared by every cancelTimeout, including the one inside scheduleTimeout; while true,
	 * handleRetry does nothing.
	 */
	boolean connectPending;
	boolean sortedOnce;
	boolean needRequestPosters = true;
	long lastTimeMs = 0;
	long timeoutMs = 5000;
	/**
	 * Read from preferences in initViews, 5 when never stored.
	 */
	int freeWifiCount;
	/**
	 * Registered with WifiController in initViews and removed in release; the two calls must stay
	 * paired.
	 */
	private WifiConnectListener wifiListener = new WifiStateListener(this);

	/**
	 * Carries messages 11 to 14 posted by onConnectionChanged; release removes those codes and
	 * also 1 and 2.
	 */
	final Handler uiHandler = new HomeHandler(this);
	View.OnClickListener clickListener = new HomeClickListener(this);
	private static int digIntervalSec = 3; // 抓取wifi消耗时间(s)
	/**
	 * Posted by scheduleTimeout and removed by cancelTimeout; at most one copy is queued because
	 * scheduling always cancels first.
	 */
	private Runnable timeoutTask = new HomeWifiDelayedRefreshRunnable(this);
	HomeBannerAd bannerAd;
	/**
	 * Lets resumeAd refresh the banner only once until release resets it.
	 */
	private boolean bannerShown;

	public HomeWifiView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HomeWifiView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeWifiView(Context context) {
		super(context);
	}

	/**
	 * Only acts while a dig dialog is open. Toasts appear just for result 0, but the count is
	 * reported for any result: result 0 with 4 networks shows the found toast and reports 4.
	 * Nulling digDialog at the end lets startDig open a new one.
	 */
	void handleDigResult(int result, int wifiCount) {
		if (digDialog != null) {
			digDialog.dismiss();
			if (result == 0) {
				if (wifiCount > 0) {
					ToastUtils.showToastResRich(R.string.toast_digger_found_wifi);
				} else {
					ToastUtils.showToastRes(R.string.toast_digger_not_found);
				}
			}

			if (wifiCount > 0) {
				UbcEvents.reportIndex(wifiCount);
			} else {
				UbcEvents.reportEvent010302();
			}

			digDialog = null;
		}

	}

	/**
	 * Reopens the connect dialog for an AP whose password failed, with the error subtitle in red;
	 * the connect button is wired to HomeWifiConnectClickListener with this AP and dialog.
	 */
	private void showPasswordDialog(Context context, final AccessPoint ap, boolean needWarn) {
		final ConnectInfo dlg = new ConnectInfo(context);
		dlg.setRightButton(context.getResources().getString(R.string.common_connect), new HomeWifiConnectClickListener(this, ap, dlg)).setLeftButton(context.getResources()
				.getString(R.string.common_cancel), null);

		dlg.setTitleText(ap.info.ssid);
		dlg.setSecondTitle(getContext().getString(R.string.dlg_connect_password_error_title));
		dlg.setSecondTitleColor(Color.RED);
		dlg.show();
	}

	/**
	 * Hands the connected WifiInfo to WifiController, stops the pending connect timeout, then
	 * refreshes the header with details and the list.
	 */
	void onConnectSuccess(WifiInfo wifiInfo) {
		WifiController wifiConsole = WifiController.getInstance();
		wifiConsole.onConnected(wifiInfo);
		cancelTimeout();
		updateHeader(true);
	}

	/**
	 * APs that can connect directly go straight to doConnect when dug (dig state above -1) or
	 * already configured, otherwise a confirm dialog comes first; any other AP gets the password
	 * dialog. The security level is saved first for the 1002 report.
	 */
	void connectWithInput(final AccessPoint ap) {
		TrigLog.logStep();
		this.lastSecLevel = ap.info.sec_level;
		TrigLog.logDebug(tag, "connectWithInput ap = " + ap.toString()); //$NON-NLS-1$
		if (ap.canConnectDirectly()) {
			UbcEvents.reportEvent010115();
			boolean isDigged = ap.getDigState() > -1;
			if (isDigged || ap.isConfigured()) {
				doConnect(ap);
			} else {
				showCancelDialog(ap);
			}
			TrigLog.logDebug(tag, "ap = " + ap.toString());
		} else {
			showConnectDialog(viewController.getContext(), ap);
		}
	}

	/**
	 * Same sequence as doConnect, except the password and share flag are stored on ap.info and
	 * digAndConnect replaces connect.
	 */
	void doConnectNewAp(AccessPoint ap, String password, boolean sharedable) { // 连接新wifi
		TrigLog.logDebug(tag, "doConnectNewAp ap = " + ap.toString()); //$NON-NLS-1$
		ap.prepareConnect();
		WifiController.getInstance().setCurrentAp(ap);
		if (header != null) {
			header.showConnecting(ap, true);
		}
		// Password and share flag are stored on ap.info before digAndConnect uses the password.
		ap.info.setChanged(true);
		ap.info.password = password;
		ap.info.sharedable = sharedable;
		ap.digAndConnect(password, null);
		// Armed after the connect call starts, replacing any timer left from an earlier attempt.
		scheduleTimeout();
		pullListView.postScrollToPosition(0);
		WifiController.getInstance().refresh(true);
	}

	/**
	 * Ends an attempt as failed: stops the timeout, lets WifiController record the failure for
	 * this SSID, clears the current AP and refreshes the header without detail before the toast.
	 */
	void handleConnectFail(String ssid) {
		TrigLog.logDebug(tag, "onConnectionStatusChanged handleConnectFail"); //$NON-NLS-1$
		cancelTimeout();
		WifiController.getInstance().handleConnectFail(ssid);
		WifiController.getInstance().setCurrentAp(null);
		updateHeader(false);
		ToastUtils.showToastResPlain(R.string.toast_connect_fail);
	}

	/**
	 * The header refresh is skipped before the header exists, but the WifiController refresh
	 * always runs.
	 */
	private void updateHeader(boolean updateDetail) {
		if (header != null) {
			header.refresh(updateDetail);
		}
		WifiController.getInstance().refresh(true);
	}

	/**
	 * Runs only with a current AP, no pending connect and a previous event other than 1003.
	 */
	void handleRetry(WifiInfo wifiInfo) {
		AccessPoint ap = WifiController.getInstance().getCurrentAp();
		TrigLog.logDebug(tag, "onConnectionStatusChanged ConnectRetryCount 21 ap=" + ap);
		// 1003: disconnected
		if (ap != null && !connectPending && lastEventType != 1003) {
			String ssid = AutoSleepController.normalize(wifiInfo.getSSID());
			TrigLog.logDebug(tag, "onConnectionStatusChanged ConnectRetryCount 31 ");
			// Precedence groups this as (connecting and non-empty SSID equal to the AP's) or not
			// direct-connectable; either case fails the attempt, otherwise the AP is simply
			// connected again.
			if (ap.isConnecting() && !TextUtils.isEmpty(ssid) && ap.info.ssid.equals(ssid) || !ap.canConnectDirectly()) {
				// With more than one dig record only WifiController's failure handling runs,
				// leaving the current AP, timeout and header as they are; with one or none the
				// full handleConnectFail runs.
				if (ap.getDigInfoCount() > 1) {
					TrigLog.logDebug(tag, "onConnectionStatusChanged ConnectRetryCount 61 ");
					WifiController.getInstance().handleConnectFail(ssid);
				} else {
					TrigLog.logDebug(tag, "onConnectionStatusChanged ConnectRetryCount 51 ");
					handleConnectFail(ssid);
				}
			} else {
				TrigLog.logDebug(tag, "onConnectionStatusChanged ConnectRetryCount 41 ");
				ap.connect();
			}
		}
	}

	/**
	 * Marks the AP as current and shows it as connecting before calling connect, so the header and
	 * list already reflect the attempt; the timeout is armed afterwards.
	 */
	void doConnect(final AccessPoint ap) {
		TrigLog.logDebug(tag, "doConnect ap = " + ap.toString()); //$NON-NLS-1$
		ap.prepareConnect();
		WifiController.getInstance().setCurrentAp(ap);
		if (header != null) {
			header.showConnecting(ap, true);
		}

		WifiController.getInstance().refresh(true);

		ap.connect();
		scheduleTimeout();
		pullListView.postScrollToPosition(0);
	}

	/**
	 * Acts only when the current AP's SSID matches the normalized reported SSID; a null wifiInfo
	 * or another network leaves state untouched.
	 */
	void onConnectedStatus(WifiInfo wifiInfo) {
		AccessPoint ap1 = WifiController.getInstance().getCurrentAp();
		if (ap1 != null) {
			// 一样
			if (wifiInfo != null && ap1.info.ssid.equals(AutoSleepController.normalize(wifiInfo.getSSID()))) {
				final String ssid = AutoSleepController.normalize(wifiInfo.getSSID());
				TrigLog.logDebug(tag, "onConnectionStatusChanged ap1=" + ap1);
				cancelTimeout();
				// Several dig records: the failure goes to WifiController only. One or none: the
				// password dialog reopens and the AP is dropped as current.
				if (ap1.getDigInfoCount() > 1) {
					TrigLog.logDebug(tag, "onConnectionStatusChanged hasDigInfo");
					WifiController.getInstance().handleConnectFail(ssid);
				} else {
					showPasswordDialog(viewController.getContext(), ap1, true);
					WifiController.getInstance().handleConnectFail(ssid);
					WifiController.getInstance().setCurrentAp(null);
					updateHeader(false);
				}

			}
		}
	}

	/**
	 * The AP is parked as the connecting AP on WifiController; clear later reads it back, connects
	 * it if needsConnect, then resets it.
	 */
	void openDetail(AccessPoint ap) {
		WifiController wifiConsole = WifiController.getInstance();
		wifiConsole.setConnectingAp(ap);
		Intent intent = new Intent();
		intent.setClass(viewController.getContext(), WifiDetailActivity.class);
		viewController.getContext().startActivity(intent);
	}

	/**
	 * When no AP is current, the saved AP matching the normalized SSID becomes current; if none is
	 * saved it stays null and only the timeout is cancelled.
	 */
	void ensureApState(WifiInfo wifiInfo) {
		cancelTimeout();

		AccessPoint curAp = WifiController.getInstance().getCurrentAp();
		if (curAp == null) {
			curAp = WifiController.getInstance().findSavedAp(AutoSleepController.normalize(wifiInfo.getSSID()));
			WifiController.getInstance().setCurrentAp(curAp);
		}

		if (curAp != null) {
			curAp.markConnected();
			// Stamps the connect time in epoch milliseconds.
			curAp.lastConnectTime = System.currentTimeMillis();
			if (header != null) {
				header.showConnecting(WifiController.getInstance().getCurrentAp(), true);
			}
			WifiController.getInstance().refresh(true);
		}
	}

	/**
	 * Confirm step for a direct-connectable AP with no dig result and no saved config; the choice
	 * is handled by HomeWifiDialogCallback with this AP.
	 */
	private void showCancelDialog(final AccessPoint ap) {
		TrigLog.logStep();
		ConfirmDialog dlg = new ConfirmDialog(viewController.getContext());
		dlg.setLeftButton(getContext().getResources().getString(R.string.common_cancel), null);
		dlg.setCallback(new HomeWifiDialogCallback(this, ap, dlg));
		dlg.show();
		TrigLog.logExit();
	}

	private void initViews() {
		freeWifiCount = PreferenceUtils.getPreference(WMApplication.getInstance(), "show_free_wifi_count", Integer.valueOf(5)).intValue();

		pullListView = (PullToRefreshListView) findViewById(R.id.pull_list_view);

		digButton = findViewById(R.id.btn_digger);
		uploadButton = (TextView) this.findViewById(R.id.btn_upload_wifi_info);
		uploadButton.setOnClickListener(clickListener);
		digButton.setOnClickListener(clickListener);

		// Undone in release, as is the ConnectionManager registration at the end.
		WifiController.getInstance().addListener(wifiListener);

		this.adapter = new HomeListAdapter(this, WMApplication.getInstance());
		pullListView.setAdapter(adapter);

		// Runs on the application's main looper; release removes its message 1001.
		workHandler = new PullRefreshTimeoutHandler(this, WMApplication.getInstance().getMainLooper());

		ILoadingLayout proxy = pullListView.getLoadingLayoutProxy();
		proxy.setPullLabel(this.getResources().getString(R.string.home_wifi_list_pull_to_refresh_start));
		proxy.setRefreshingLabel(this.getResources().getString(R.string.home_wifi_list_pull_to_refreshing));
		proxy.setReleaseLabel(this.getResources().getString(R.string.home_wifi_list_pull_to_handoff));
		proxy.setRefreshEndLabel(this.getResources().getString(R.string.home_wifi_list_pull_to_refresh_end));
		pullListView.setOnRefreshListener(new HomeWifiViewRefreshListener(this));

		this.refreshing = false;
		this.loaded = true;

		// Needs pullListView assigned above, since refreshMaterials reads its loading layout
		// proxy.
		refreshMaterials();

		ConnectionManager.getInstance().addListener(this);
	}

	/**
	 * Without network an info dialog is shown instead. While a dig dialog exists, further calls
	 * are ignored; otherwise the non-cancelable dialog opens and ScanRunnable is posted after
	 * digIntervalSec * 1000 = 3000 ms.
	 */
	final void startDig() {
		if (!ConnectionManager.getInstance().isNetworkAvailable()) {
			SimpleTextDialogUtils.showOkDialog(viewController.getContext(), R.string.dlg_info_switch_on_data_traffic, null);
		} else {
			if (digDialog == null) {
				String message = getResources().getString(R.string.dlg_digging_content);
				digDialog = new DigFreeWifiDialog(viewController.getContext());
				digDialog.setCancelable(false);
				digDialog.setLeftButton(WMApplication.getInstance().getString(R.string.common_cancel), new DialogDismissListener(this));
				digDialog.setContent(message);
				digDialog.show();
				WMApplication.getInstance().postDelayed(new ScanRunnable(this), digIntervalSec * 1000);
			}
		}
	}

	/**
	 * Opens an input dialog whose OK button hands the dialog to HomeWifiAddNetworkClickListener;
	 * cancel has no listener.
	 */
	final void showDigConfirm() {
		TrigLog.logStep();
		UbcEvents.reportEvent010114();
		final DialogInput dlg = new DialogInput(viewController.getContext());
		dlg.setRightButton(getResources().getString(R.string.common_ok), new HomeWifiAddNetworkClickListener(this, dlg)).setLeftButton(getResources().getString(R.string.common_cancel), null);
		dlg.show();
	}

	/**
	 * Cancels first, which also clears connectPending, then posts timeoutTask 10000 ms later;
	 * calling it twice leaves one task queued.
	 */
	final void scheduleTimeout() {
		this.cancelTimeout();
		this.uiHandler.postDelayed(timeoutTask, DIG_TIMEOUT);
	}

	private void cancelTimeout() {
		this.connectPending = false;
		this.uiHandler.removeCallbacks(timeoutTask);
	}

	@Override
	public void onStateChanged(int state) {

	}

	@Override
	public void onConnectionChanged(int eventType, WifiInfo wifiInfo) {
		TrigLog.logDebug(tag, "onConnectionStatusChanged event = " + eventType //$NON-NLS-1$
				+ ",info = " + wifiInfo.toString()); //$NON-NLS-1$

		switch (eventType) {
		case 1001:
			uiHandler.removeMessages(13);
			uiHandler.sendMessage(uiHandler.obtainMessage(13, wifiInfo));
			break;
		case 1002:
			// Reports the security level saved by the last connectWithInput.
			UbcEvents.reportEncryption(this.lastSecLevel);
			uiHandler.removeMessages(14);
			uiHandler.sendMessage(uiHandler.obtainMessage(14, wifiInfo));
			break;
		case 1003:
			AccessPoint ap = WifiController.getInstance().getCurrentAp();
			if (ap != null && ap.isInactive()) {
				WifiController.getInstance().setCurrentAp(null);
				WifiController.getInstance().refresh(true);
			}
			break;
		case 1004:
			uiHandler.removeMessages(11);
			uiHandler.sendMessage(uiHandler.obtainMessage(11, wifiInfo));

			break;
		case 1005:

			uiHandler.removeMessages(12);
			uiHandler.sendMessage(uiHandler.obtainMessage(12, wifiInfo));

			break;
		default:
			break;
		}

		// Recorded after the switch for the 1003 check in handleRetry.
		this.lastEventType = eventType;
	}

	/**
	 * Password dialog for APs that cannot connect directly; sharing is hidden for hotspots and
	 * password watching is off only for sec_level 2.
	 */
	public void showConnectDialog(Context context, final AccessPoint ap) {
		ConnectInfo dlg = new ConnectInfo(context);
		dlg.setRightButton(context.getResources().getString(R.string.common_connect), new ConnectClickListener(this, ap, dlg)).setLeftButton(context.getResources()
				.getString(R.string.common_cancel), null);
		if (ap.info.is_hotspot) {
			dlg.setShareVisible(false);
		}
		dlg.setTitleText(ap.info.ssid);
		if (ap.info.sec_level == 2) {
			dlg.setPasswordWatching(false);
		} else {
			dlg.setPasswordWatching(true);
		}
		dlg.show();
	}

	@Override
	public void updateState(boolean onResume, Object param) {
		TrigLog.logStep();
		this.setVisibility(View.VISIBLE);
		WifiController.getInstance().refresh(true);
		this.bringToFront();
		TrigLog.logExit();

	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public void load() {

	}

	@Override
	public void onSignalChanged(int value) {
	}

	@Override
	public void showData(boolean onResume, Object param) {

	}

	@Override
	public void updateItem(boolean onResume, Object object) {
		this.setVisibility(View.INVISIBLE);
	}

	@Override
	public void clear() {
		TrigLog.logStep();
		AccessPoint curAp = null; // 进入详情页时选中的ap
		if ((curAp = WifiController.getInstance().getConnectingAp()) != null) {
			TrigLog.logDebug(tag, "found detail ap");
			if (curAp.needsConnect()) {
				connectWithInput(WifiController.getInstance().getConnectingAp());
			}
			WifiController.getInstance().setConnectingAp(null);
		}
		WifiController.getInstance().refresh(true);
		TrigLog.logExit();

		// 统计adshow
		if (bannerAd != null && bannerAd.isLoaded()) {
			// A loaded banner logs an adshow event; otherwise the shown report goes to the shared
			// banner pool.
			AnalyticsTracker.trackEvent(WMApplication.getInstance(), "adclick", "home_adshow");
		} else {
			BannerAdPool.getInstance().reportShown();
		}
	}

	@Override
	public void release() {
		TrigLog.logStep();
		WifiController.getInstance().removeListener(wifiListener);

		ConnectionManager.getInstance().removeListener(this);
		uiHandler.removeMessages(12);
		uiHandler.removeMessages(11);
		uiHandler.removeMessages(13);
		uiHandler.removeMessages(14);
		uiHandler.removeMessages(1);
		uiHandler.removeMessages(2);

		workHandler.removeMessages(1001);

		if (bannerAd != null) {
			bannerShown = false;
			bannerAd.release();
		}
	}

	/**
	 * Business 3 supplies the pull-loading image and business 4 the pull-end image; each is
	 * fetched asynchronously from its store path when one is set, and the bundled mipmap is used
	 * when the business or its path is missing. Each setPullDrawable call fills one slot and
	 * passes null for the other.
	 */
	public void refreshMaterials() {
		if (header != null) {
			this.header.reloadMaterials();
		}

		ILoadingLayout proxy = pullListView.getLoadingLayoutProxy();

		// 获取素材缓存图片
		Business pullLoadingBusiness = BusinessManager.getInstance().getBusiness(3);
		if (pullLoadingBusiness != null) {
			if (!TextUtils.isEmpty(pullLoadingBusiness.getStorePath())) {
				TrigLog.logDebug(tag, "materials get pull_refersh_loading buss=" + pullLoadingBusiness.toString());
				WMApplication.getInstance().imageLoader.get(pullLoadingBusiness.getStorePath(), new LoadingImageListener(this, proxy), 0, 0); // 宽和长为0代表按图片原大小下载
			} else {
				proxy.setPullDrawable(getResources().getDrawable(R.mipmap.pull_to_refresh_loading), null);
			}
		} else {
			proxy.setPullDrawable(getResources().getDrawable(R.mipmap.pull_to_refresh_loading), null);
		}

		Business pullEndBusiness = BusinessManager.getInstance().getBusiness(4);
		if (pullEndBusiness != null) {
			if (!TextUtils.isEmpty(pullEndBusiness.getStorePath())) {
				TrigLog.logDebug(tag, "materials get pull_refersh_finish buss=" + pullEndBusiness.toString());
				WMApplication.getInstance().imageLoader.get(pullEndBusiness.getStorePath(), new FinishImageListener(this, proxy), 0, 0);
			} else {
				proxy.setPullDrawable(null, getResources().getDrawable(R.mipmap.pull_to_refresh_end));
			}
		} else {
			proxy.setPullDrawable(null, getResources().getDrawable(R.mipmap.pull_to_refresh_end));
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	@Override
	public void setViewController(HomeViewController viewController) {
		this.viewController = viewController;
	}

	/**
	 * Refreshes the banner at most once between releases; bannerShown stays true until release.
	 */
	public void resumeAd() {
		if (bannerAd != null && !bannerShown) {
			bannerAd.onAdRefresh();
			bannerShown = true;
		}
	}

}
