/*
 * Turns system Wi-Fi broadcasts into callbacks on registered WifiListener objects. One shared
 * instance is created lazily from the application object, and its constructor registers the inner
 * receiver. onReceive sorts each broadcast by action and calls a dispatch method, which reads
 * current state through WifiController's WifiManager, maps it to an int event code and calls every
 * listener while holding the list's lock. The list is created on the first addListener call, so
 * broadcasts before then reach no one.
 */
package com.mivavik.wifi.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.ads.AdAvailability;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.wificonsole.AutoSleepController;
import com.mivavik.wifi.wificonsole.WifiController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectionManager {
	/**
	 * Inner class, so it calls the enclosing manager's dispatch methods directly.
	 */
	public class WifiChangeReceiver extends BroadcastReceiver{
		private NetworkInfo.State lastState;	
		
		public WifiChangeReceiver() {
			lastState = NetworkInfo.State.UNKNOWN;
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (context == null || intent == null)
				return;

			String action = intent.getAction();
			TrigLog.logDebug(TAG, "EventReceiver getAction = " + intent.toString());
			// Actions registered in the constructor but not matched here (connectivity,
			// network-ids, supplicant-connection and pick-network) arrive and fall through with no
			// effect.
			if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
				// Connection events go out only while AutoSleepController reports state 3 and the
				// network info is of Wi-Fi type. The ad availability refresh runs for every
				// network-state broadcast.
				if (AutoSleepController.getWifiState() == 3) {
					NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
					if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
						dispatchConnectionChangedEvent(networkInfo.getDetailedState());
				}
				AdAvailability.getInstance().refresh();
			} else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
				dispatchWifiStatusChangedEvent();
			} else  if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)){
				// The extra's value is passed through as the event. When the extra is missing,
				// 1000 is used, which is also the event this receiver sends for
				// AP_DEVICE_CHANGED_ACTION.
				int event = intent.getIntExtra("wifi_state", 1000);
				dispatchWifiApStatusChangedEvent(event);
			}else  if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)){
				if (AutoSleepController.getWifiState() == 3) {
					int error = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
					SupplicantState supplicantState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
					dispatchSupplicantChangedEvent(error, supplicantState);
				}
			}else if (AP_DEVICE_CHANGED_ACTION.equals(action)) {
				dispatchWifiApStatusChangedEvent(1000);
			}

		}
	}
	
	public static final String   AP_DEVICE_CHANGED_ACTION = "com.mivavik.wifi.notification.AP_DEVICE_CHANGED";	
	private static final String TAG = "ConnectionManager";
	/**
	 * volatile, so that the double-checked locking in getInstance sees a fully constructed
	 * instance.
	 */
	private static volatile ConnectionManager instance;	
	/**
	 * Stays null until the first addListener call; every dispatch checks for null before locking
	 * it.
	 */
	private List<WifiListener> listeners;
	private Context context;
	private WifiChangeReceiver receiver;

	/**
	 * The unlocked check skips the lock once the instance exists. The second check, under the
	 * lock, stops two threads from each building an instance and each registering a receiver.
	 */
	public static ConnectionManager getInstance() {	
		if (instance == null) {
			synchronized (ConnectionManager.class) {
				if (null == instance)
					instance = new ConnectionManager(WMApplication.getInstance());
			}
		}		
		return instance;	
	}

	public ConnectionManager(Context context){
		TrigLog.logStep();
		this.context = context;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		intentFilter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
		intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
		intentFilter.addAction("android.net.wifi.PICK_WIFI_NETWORK");
		intentFilter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
		intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		intentFilter.addAction(ConnectionManager.AP_DEVICE_CHANGED_ACTION);

		receiver = new WifiChangeReceiver();
		this.context.registerReceiver(receiver, intentFilter);
	}

	private void dispatchWifiApStatusChangedEvent(int event) {
		TrigLog.logDebug(TAG, "dispatchWifiApStatusChangedEvent,event= " + event);
		if (listeners != null) {
			// Iterating while holding the synchronized list's own lock stops an add or remove on
			// another thread from changing the list during the loop.
			synchronized (this.listeners) {
				if (listeners != null)
					for (WifiListener listener : listeners)
						listener.onSignalChanged(event);
			}
		}
	}

	/**
	 * Mapping: an authentication error from the broadcast gives 1005. Otherwise, a broadcast
	 * DISCONNECTED state gives 1004 when the current supplicant state is not ASSOCIATING, and
	 * everything else gives 1000. Example: DISCONNECTED while the current state is SCANNING gives
	 * 1004.
	 */
	final void dispatchSupplicantChangedEvent(int error, SupplicantState supplicantState) {
		WifiController console = WifiController.getInstance();
		WifiManager wifi = console.getWifiManager();
		WifiInfo info = wifi.getConnectionInfo();
		if (info != null) {
			int event = 1000;
			SupplicantState currentSupplicantState = info.getSupplicantState();
			if (error == WifiManager.ERROR_AUTHENTICATING)
				event = 1005;
			else if ((supplicantState == SupplicantState.DISCONNECTED) && (currentSupplicantState != SupplicantState.ASSOCIATING))
				//这里只有assciating会被过滤，其他均上报
				event = 1004;
			TrigLog.logDebug(TAG, "dispatchSupplicationChangedEvent event = " + event + ",supplicatState = " + supplicantState + ",ssid = " + info.getSSID() + ",[info = " + info.toString());

			if (listeners != null)
				synchronized (this.listeners) {
					if (listeners != null)
						for (WifiListener listener : listeners)
							listener.onConnectionChanged(event, info);
				}
		}
	}

	/**
	 * Maps the detailed state to an event: DISCONNECTED gives 1003, CONNECTED 1002,
	 * OBTAINING_IPADDR 1001 and any other state 1000. The WifiInfo handed to listeners is read
	 * from WifiManager at this point, not taken from the broadcast.
	 */
	private void dispatchConnectionChangedEvent(NetworkInfo.DetailedState detailedState) {
		WifiController console = WifiController.getInstance();
		WifiManager wifi = console.getWifiManager();
		WifiInfo info = wifi.getConnectionInfo();
		if (info != null) {
			int event = 1000;
			if (detailedState == NetworkInfo.DetailedState.DISCONNECTED)
				event = 1003;
			else if (detailedState == NetworkInfo.DetailedState.CONNECTED)
				event = 1002;
			else if (detailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR)
				event = 1001;
			TrigLog.logDebug(TAG, "dispatchConnectionChangedEvent event = " + event + ",DetailedState = " + detailedState + ",ssid = " + info.getSSID() + ",[info = " + info.toString());

			if (listeners != null)
				synchronized (this.listeners) {
					if (listeners != null)
						for (WifiListener listener : listeners)
							listener.onConnectionChanged(event, info);
				}
		}
	}

	final void dispatchWifiStatusChangedEvent() {
		WifiController availability = WifiController.getInstance();
		WifiManager wifiManager = availability.getWifiManager();
		// The event is WifiManager's current Wi-Fi state, read at dispatch time rather than taken
		// from the broadcast's extras.
		int event = wifiManager.getWifiState();
		TrigLog.logDebug(TAG, "dispatchWifiStatusChangedEvent,event= " + event);
		if (listeners != null)
			synchronized (this.listeners) {
				if (listeners != null)
					for (WifiListener listener : listeners)
						listener.onStateChanged(event);
			}
	}

	private ConnectivityManager getConnectivityManager() {
		// Returns null only when the manager was built with a null context; getNetworkType and
		// isNetworkAvailable handle that case.
		return (this.context == null) ? null : ((ConnectivityManager)this.context.getSystemService("connectivity"));
	}

	/**
	 * contains compares with equals, so adding the same listener twice registers it once.
	 */
	public void addListener(WifiListener wifiListener) {
		if (listeners == null)
			listeners = Collections.synchronizedList(new ArrayList<WifiListener>());
		synchronized (this.listeners) {
			if ((listeners != null) && !listeners.contains(wifiListener)) 
				listeners.add(wifiListener);			
		}
	}

	/**
	 * Removing a listener that was never added, or removing before any add, changes nothing.
	 */
	public void removeListener(WifiListener wifiListener) {
		if (listeners != null)
			synchronized (this.listeners) {
				if (listeners != null)
					listeners.remove(wifiListener);
			}
	}

	public boolean isWifiConnected() {
		// Looks only at the Wi-Fi network, whether or not it is the active one; a null NetworkInfo
		// counts as not connected.
		ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService("connectivity");
		NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (info != null && info.isConnected()) 
			return true;
		else
			return false;  
	}

	public NetworkType getNetworkType() {
		NetworkType ret = NetworkType.NONE;
		ConnectivityManager connectivityManager = getConnectivityManager();
		if (connectivityManager == null) {
			TrigLog.logError(TAG, "ConnectivityManager is not exsited!");
		} else {
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			// An active network that is unavailable or roaming, or of a type other than mobile or
			// Wi-Fi, gives NONE. For example, an available but roaming mobile network returns
			// NONE.
			if ((activeNetInfo != null) && (activeNetInfo.isAvailable()) && (!activeNetInfo.isRoaming()))
				switch (activeNetInfo.getType()) {
				case ConnectivityManager.TYPE_MOBILE:
					ret = NetworkType.MOBILE;
					break;
				case ConnectivityManager.TYPE_WIFI:
					ret = NetworkType.WIFI;
					break;
				}
		}
		return ret;
	}

	public boolean isNetworkAvailable() {
		boolean ret = false;
		ConnectivityManager connectivityManager = getConnectivityManager();
		if (connectivityManager == null) {
			TrigLog.logError(TAG, "ConnectivityManager is not exsited!");
		} else {
			// True only when getNetworkType reports mobile or Wi-Fi, so a roaming connection
			// counts as not available.
			if (getNetworkType() != NetworkType.NONE)
				ret = true;
		}
		return ret;
	}

	public boolean isWifiNetwork() {		
		boolean ret = false;			
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();			
		// Unlike getNetworkType, this checks only the active network's type, not whether it is
		// available or roaming.
		if (networkInfo != null && 
				networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {			
			ret = true;				
		}				
		return ret;
	}
}
