/*
 * Singleton that keeps the app's view of nearby Wi-Fi access points and reacts to connection
 * changes. A refresh sets the scanning flag and asks ApScanner to scan. ApScanListener takes the
 * next result, and refreshWifiList sorts it on an executor into a current AP, a saved list and a
 * near list, which UiUpdateTask copies in on the UI thread. Dig results arrive through WifiDigger
 * and ControllerCallback into updateFromScan, which attaches them to near APs and keeps those APs
 * in nearAps so the next rebuild copies their infos over. Connect and disconnect events update the
 * current AP, count connections, set shield flags and schedule mobile data auto close through
 * executor tasks, and registered listeners hear when lists change.
 */
package com.mivavik.wifi.wificonsole;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.mivavik.wifi.WMApplication;
import com.mivavik.wifi.hotspot.HotspotController;
import com.mivavik.wifi.network.protocol.data.FindPosterData;
import com.mivavik.wifi.network.protocol.data.FindPosterResult;
import com.mivavik.wifi.network.protocol.task.PosterRequest;
import com.mivavik.wifi.toolbox.TaskRunner;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.ConnectionManager;
import com.mivavik.wifi.utils.PreferenceUtils;
import com.mivavik.wifi.utils.ThreadUtils;
import com.mivavik.wifi.utils.WifiListener;
import com.mivavik.wifi.wificonsole.fetcher.APInfo;
import com.mivavik.wifi.wificonsole.fetcher.ApScanManager;
import com.mivavik.wifi.wificonsole.fetcher.ApScanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 处理wifi的历史连接，热点维护
 */
public class WifiController implements WifiListener {

    /**
     * APs shown as saved or free; UiUpdateTask replaces their contents in place and connectAp
     * removes entries.
     */
    List<AccessPoint> savedAps;

    /**
     * APs that are neither free, saved nor dug; they follow the same update path as savedAps.
     */
    List<AccessPoint> nearApList;

    /**
     * APs passed to connectAp; on each rebuild their SSIDs are left out of both lists until
     * disconnectAp removes them.
     */
    List<AccessPoint> connectedAps;

    /**
     * AP being connected or tracked as current; while its SSID matches a scanned AP, that AP is
     * placed in neither list.
     */
    AccessPoint currentAp;

    WifiManager wifiManager;

    /**
     * Near APs that received dig infos, created on the first such result and grown across updates;
     * matchNearAp copies their dig infos onto freshly scanned APs with the same SSID.
     */
    private List<AccessPoint> nearAps;

    /**
     * Digger whose results come back through ControllerCallback; its dig count caps limitCount.
     */
    private WifiDigger apLimiter;

    List<WifiConnectListener> listeners;

    /**
     * Number of leading nearApList entries updateFromScan checks, the smaller of the list size and
     * the digger's dig count.
     */
    private int limitCount;

    /**
     * AP that was current before the last setCurrentAp call; onDisconnected ends its dig when it
     * is no longer current.
     */
    private AccessPoint previousAp;

    /**
     * Read from the auto_close_mobile_data preference at construction, and gates both auto close
     * paths.
     */
    private boolean autoCloseMobileData;

    /**
     * Set before each scan request and cleared by ApScanListener when it accepts a result, so only
     * one result per request rebuilds the lists.
     */
    boolean scanning;

    private PosterRequest posterRequest;

    private AccessPoint connectingAp;

    /** Network id and SSID of the connection onConnected last handled. */
    private String handledConnection;

    private HotspotController hotspotManager;

    /**
     * Poster items keyed by lowercase BSSID, filled by PosterCallback and read by refreshWifiList.
     */
    Map<String, FindPosterResult.Item> posterMap;

    private static volatile WifiController instance;

    private final String TAG = "WifiController";

    /**
     * Delay before the auto close check that follows a connection: 10 seconds.
     */
    private final int timeoutMs = 10 * 1000;

    /**
     * One task instance is shared by the delayed and the immediate auto close paths; each path
     * sets its force flag before submitting it.
     */
    private ConnectCheckTask autoCloseTask = new ConnectCheckTask(this);

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static WifiController getInstance() {
        if (instance == null) {
            synchronized (WifiController.class) {
                if (instance == null)
                    instance = new WifiController();
            }
        }
        return instance;
    }

    private WifiController() {
        TrigLog.logStep();
        wifiManager = (WifiManager) WMApplication.getInstance().getSystemService(Context.WIFI_SERVICE);

        // Synchronized lists, because they are filled on the UI thread and read or changed from
        // executor tasks.
        savedAps = Collections.synchronizedList(new ArrayList<AccessPoint>());
        nearApList = Collections.synchronizedList(new ArrayList<AccessPoint>());
        connectedAps = Collections.synchronizedList(new ArrayList<AccessPoint>());
        // The scan listener and the digger are wired up before the first refresh is posted, so its
        // scan result and any dig results have a receiver.
        ApScanner.getInstance().addListener(new ApScanListener(this));
        apLimiter = new WifiDigger(new ControllerCallback(this));
        scanning = false;
        autoCloseMobileData = PreferenceUtils.getPreference(WMApplication.getInstance(),
                "auto_close_mobile_data", false);
        hotspotManager = new HotspotController(wifiManager);
        ConnectionManager.getInstance().addListener(this);
        posterMap = Collections.synchronizedMap(new HashMap<String, FindPosterResult.Item>());

        syncWifiInfo();
        // refresh goes through getInstance(), so it must not run inside this constructor before
        // instance is assigned: it is posted, not run at once on the main thread.
        TaskRunner.post(new EnableListTask(this));
        TrigLog.logExit();
    }

    /**
     * Turns one scan result into the current AP and fresh saved and near lists, then hands the
     * lists to the UI thread; ApScanTask runs it on the executor.
     */
    void refreshWifiList(List<APInfo> list) {
        TrigLog.logStep();
        // Stays -1 unless the active network is Wi-Fi and fully connected, so a network id from
        // getConnectionInfo alone never marks an AP connected.
        int currentNetwork = -1;
        WifiInfo currentWifiInfo = wifiManager.getConnectionInfo();
        if (currentWifiInfo != null) {
            TrigLog.logDebug("WifiController", "currentWifiInfo = " + currentWifiInfo.getSSID()
                    + ", networkId = "
                    + currentWifiInfo.getNetworkId()
                    + ", status "
                    + currentWifiInfo.getBSSID() + ",[" + currentWifiInfo.toString());
            ConnectivityManager connectivityManager = (ConnectivityManager) WMApplication
                    .getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                    && networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                currentNetwork = currentWifiInfo.getNetworkId();
                TrigLog.logDebug("WifiController", "currentNetwork = " + currentWifiInfo
                        .getNetworkId());
            }
        }

        List<AccessPoint> savedList = new ArrayList<AccessPoint>();
        List<AccessPoint> nearList = new ArrayList<AccessPoint>();

        boolean hasCurrent = false;
        for (APInfo info : list) {
            AccessPoint ap = new AccessPoint(info);
            WifiConfiguration configuration = AutoSleepController
                    .findConfiguration(wifiManager, info, null);

            // Copies dig infos from an earlier dig result with the same SSID; the classification
            // below checks them through hasDigInfos.
            matchNearAp(ap);
            String log = "";
            if (configuration != null) {
                log = " conf_status = " + configuration.status;
                // A saved configuration gives the AP its network id; -1 means there is none, and
                // it is checked both for the connected mark and for the saved list.
                ap.setNetworkId(configuration.networkId);
            } else {
                log = " conf_status = " + -1;
                ap.setNetworkId(-1);
            }
            if (currentNetwork > -1 && currentNetwork == ap.getNetworkId()) {
                ap.setConnectStatus(true);
            }

            log += ", status = ";
            // Lookup uses the AP's BSSID as given; any match marks the AP as a hotspot, even when
            // the item carries no poster.
            FindPosterResult.Item item = posterMap.get(ap.info.bssid);
            if (item != null) {
                if (item.poster != null) {
                    ap.info.poster = item.poster;
                }
                ap.info.is_hotspot = true;
            }
            log += ",bssid=" + ap.info.bssid;
            log += ", poster = " + ap.info.poster;

            // An AP awaiting connect becomes current when there is no current AP, when it has the
            // current SSID, or when the current AP is itself awaiting. Otherwise an AP with the
            // current SSID stays out of both lists. Any other AP whose SSID is not connected goes
            // to savedList when sec_level is 1, it has dig infos or it has a saved network id, and
            // to nearList if not. For example, a sec_level 2 AP with network id 3 lands in
            // savedList.
            if (ap.isAwaitingConnect() && (currentAp == null
                    || currentAp.info.ssid.equals(ap.info.ssid) || currentAp.isAwaitingConnect())) {
                hasCurrent = true;
                currentAp = ap;
                log += " CURRENT";
            } else if (currentAp != null && currentAp.info.ssid.equals(ap.info.ssid)) {
                hasCurrent = true;
                if (item != null && item.poster != null) {
                    ap.info.poster = item.poster;
                    ap.info.is_hotspot = true;
                }
                log += " CURRENT_TRY";
            } else {
                if (!containsConnectedSsid(info)) {
                    if (info.sec_level == 1 || ap.hasDigInfos()
                            || ap.getNetworkId() > -1) {
                        savedList.add(ap);
                        log += " FREE";
                    } else {
                        nearList.add(ap);
                        log += " NEAR";
                    }
                }
            }
            if (currentAp != null) {
                TrigLog.logDebug("WifiController", "current ap = " + currentAp.toString());
            }
            TrigLog.logDebug("WifiController", "ssid = " + info.ssid + log);
        }
        // When no scanned AP matched, the current AP is cleared, which also moves it to
        // previousAp.
        if (!hasCurrent) {
            setCurrentAp(null);
        }
        // notify ui
        WMApplication.getInstance().runOnUiThread(new UiUpdateTask(this, savedList, nearList));

        TrigLog.logExit();
    }

    /**
     * Holds the list's lock while iterating, because a synchronized list guards only single calls
     * and not a whole loop; an empty scanned SSID never matches.
     */
    private boolean containsConnectedSsid(APInfo infoScan) {
        boolean contain = false;
        synchronized (connectedAps) {
            for (AccessPoint ap : connectedAps) {

                if (!TextUtils.isEmpty(infoScan.ssid) && infoScan.ssid.equals(ap.info.ssid)) {
                    contain = true;
                    break;
                }
            }
        }
        return contain;
    }

    /**
     * Attaches dig infos to near APs and reports counts to listeners on the UI thread. A null list
     * from a dig error, or an empty list, reports a free count of zero. nearCount is the size of
     * nearAps, which grows across calls.
     */
    final void updateFromScan(List<APInfo> list, boolean isSystemScan) {
        TrigLog.logDebug(TAG, "infos =" + list);
        int freeCount = 0;
        if (list != null) {
            if (list.size() == 0) {
                freeCount = 0;
            } else {

                // Only the first limitCount near APs are checked; for example, 5 near APs with a
                // dig count of 3 gives 3.
                limitCount = nearApList.size();
                if (limitCount > apLimiter.getDigCount()) {
                    limitCount = apLimiter.getDigCount();
                }
                if (nearApList.size() < limitCount) {
                    limitCount = nearApList.size();
                }

                for (int i = 0; i < limitCount; i++) {
                    AccessPoint accessPoint = nearApList.get(i);
                    Iterator<APInfo> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        APInfo apInfo1 = iterator.next();
                        // Hotspot entries are dropped from the list wherever they are met, and
                        // each matched entry is removed too. Each dig info therefore attaches to
                        // at most one near AP, and later APs scan a shorter list.
                        if (apInfo1.is_hotspot) {
                            iterator.remove();
                            continue;
                        }
                        if (!TextUtils.isEmpty(accessPoint.info.ssid) && accessPoint.info.ssid
                                .equals(apInfo1.ssid)) {
                            accessPoint.addDigInfo(apInfo1);
                            iterator.remove();
                        }
                    }
                    // Each checked near AP that ends up with dig infos counts as free and is kept
                    // in nearAps for matchNearAp.
                    if (accessPoint.hasDigInfos()) {
                        freeCount++;
                        if (nearAps == null) {
                            nearAps = new ArrayList<AccessPoint>();
                        }
                        nearAps.add(accessPoint);
                    }
                }
            }
        }
        int nearCount = nearAps == null ? 0 : nearAps.size();
        WMApplication.getInstance().runOnUiThread(new ListenerNotifyTask(this, freeCount, nearCount, isSystemScan));
    }

    public void refresh(boolean isSystemScan) {
        refreshAll(isSystemScan);
    }

    /**
     * The scanning flag must be set before scan starts, or ApScanListener would drop a fast
     * result.
     */
    void refreshAll(boolean isSystemScan) {
        TrigLog.logStep();
        WifiController.getInstance().setScanning(true);
        ApScanner.getInstance().scan(isSystemScan);
        TrigLog.logExit();
    }

    /**
     * Gives the scanned AP the dig infos of the first nearAps entry with the same non-empty SSID
     * and returns that entry; returns null when nothing is stored or nothing matches.
     */
    private AccessPoint matchNearAp(AccessPoint scanAP) {
        if (nearAps == null || nearAps.size() <= 0) {
            return null;
        }

        for (AccessPoint nearApInfo : nearAps) {
            if (!TextUtils.isEmpty(scanAP.info.ssid) && scanAP.info.ssid.equals(nearApInfo.info.ssid)) {
                scanAP.setDigInfos(nearApInfo.digInfos);
                return nearApInfo;
            }
        }
        return null;
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onSignalChanged(int rssi) {
    }

    public void onConnected(WifiInfo info) {
        // CONNECTED can be broadcast more than once for one connection; it is handled once.
        String connection = info == null ? null : info.getNetworkId() + "/" + info.getSSID();
        if (connection != null && connection.equals(handledConnection)) {
            return;
        }
        handledConnection = connection;
        refreshAll(true);
        incrementConnectCount();
        scheduleAutoClose();
        ApScanManager.getInstance().startScan();
        WifiController.getInstance().getHotspotManager().scheduleUpload();
    }

    /**
     * With the preference on, runs the shared check once timeoutMs has passed, without force.
     */
    private void scheduleAutoClose() {
        if (autoCloseMobileData) {
            autoCloseTask.setForce(false);
            ThreadUtils.getExecutor().schedule(autoCloseTask, timeoutMs, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Runs the same task at once with force set, after a disconnect or a failed connect.
     */
    private void runAutoCloseNow() {
        if (autoCloseMobileData) {
            autoCloseTask.setForce(true);
            ThreadUtils.getExecutor().execute(autoCloseTask);
        }
    }

    /**
     * Counting reads and writes the database, so it runs on the executor.
     */
    private void incrementConnectCount() {
        ThreadUtils.getExecutor().execute(new ConnectCountTask(this));
    }

    /**
     * Clearing handledConnection lets the next connect event run in full, even for the same
     * network. The previous AP's dig is ended only when that AP is not the current one.
     */
    public void onDisconnected(WifiInfo info) {
        handledConnection = null;
        if (previousAp != null && previousAp != getCurrentAp()) {
            previousAp.notifyDigDone();
        }
        runAutoCloseNow();
    }

    /**
     * Every change keeps the replaced AP in previousAp, including a change to null.
     */
    public void setCurrentAp(AccessPoint ap) {
        previousAp = currentAp;
        this.currentAp = ap;
    }

    @Override
    public void onConnectionChanged(int state, WifiInfo info) {
        switch (state) {
            // 1002 connected and 1003 disconnected are acted on; every other state is ignored.
            case 1002:
                onConnected(info);
                break;
            case 1003:
                onDisconnected(info);
                break;
            default:
                break;
        }
    }

    public void setConnectingAp(AccessPoint connectingAp) {
        this.connectingAp = connectingAp;
    }

    /**
     * The list is created on first use, and adding the same listener twice keeps a single entry.
     */
    public void addListener(WifiConnectListener listener) {
        if (listeners == null) {
            listeners = Collections.synchronizedList(new ArrayList<WifiConnectListener>());
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(WifiConnectListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void setAutoCloseMobileData(boolean isOpen) {
        this.autoCloseMobileData = isOpen;
    }

    /**
     * Sends the id and BSSID of the current, saved and near APs in one request, and PosterCallback
     * merges the reply. The request object is built once and reused with new data on each call.
     */
    public void requestPosters() {
        if (posterRequest == null) {
            posterRequest = new PosterRequest(new PosterCallback(this));
        }
        FindPosterData data = new FindPosterData();
        data.infos = new ArrayList<>();
        if (currentAp != null) {
            data.infos.add(new FindPosterData.Info(currentAp.info._id, currentAp.info.bssid));
        }
        if (savedAps != null && savedAps.size() > 0) {
            for (AccessPoint ap : savedAps) {
                data.infos.add(new FindPosterData.Info(ap.info._id, ap.info.bssid));
            }
        }
        if (nearApList != null && nearApList.size() > 0) {
            for (AccessPoint ap : nearApList) {
                data.infos.add(new FindPosterData.Info(ap.info._id, ap.info.bssid));
            }
        }
        posterRequest.setData(data);
        posterRequest.execute();
    }

    /**
     * Removes at most one nearAps entry per call: the last one with the same non-empty SSID.
     */
    public void removeNearAp(AccessPoint accessPoint1) {
        if (nearAps == null || nearAps.size() <= 0) {
            return;
        }
        AccessPoint found = null;
        for (AccessPoint nearAp : nearAps) {
            if (!TextUtils.isEmpty(accessPoint1.info.ssid) && accessPoint1.info.ssid.equals(nearAp.info.ssid)) {
                found = nearAp;
            }
        }
        if (found != null) {
            nearAps.remove(found);
        }

    }

    /**
     * Hands APs to the digger; its results come back through ControllerCallback.
     */
    public void sortAps(List<AccessPoint> aps, boolean isSystemScan) {
        apLimiter.startDig(aps, isSystemScan);
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public void clearConfigs() {
        AutoSleepController.reset();
    }

    /**
     * Moves an AP out of the displayed lists into connectedAps, shields it in the background and
     * notifies listeners. Nothing happens unless the AP carries info and all three lists exist. An
     * AP found in neither list but with the current SSID clears the current AP.
     */
    public void connectAp(AccessPoint ap) {
        TrigLog.logStep();
        if (ap != null && ap.info != null && savedAps != null && nearApList != null && connectedAps != null) {

            if (savedAps.contains(ap)) {
                savedAps.remove(ap);
            } else if (nearApList.contains(ap)) {
                nearApList.remove(ap);
            } else {
                if (currentAp != null && currentAp.info != null
                        && currentAp.info.ssid.equals(ap.info.ssid)) {
                    setCurrentAp(null);
                }
            }
            ap.checkNetworkStatus();

            connectedAps.add(ap);
            ThreadUtils.getExecutor().execute(new ShieldApTask(this, ap));
            if (listeners != null) {
                for (WifiConnectListener listener : listeners) {
                    listener.onFinished();
                }
            }
        }
        TrigLog.logExit();
    }

    /**
     * Reverses connectAp: the AP leaves connectedAps, so its SSID can reappear on the next
     * rebuild, and its stored shield flag is cleared in the background. ap must not be null.
     */
    public void disconnectAp(AccessPoint ap) {
        connectedAps.remove(ap);
        String ssid = ap.info.ssid;
        ThreadUtils.getExecutor().execute(new ClearShieldTask(this, ssid));
        if (listeners != null) {
            for (WifiConnectListener listener : listeners) {
                listener.onFinished();
            }
        }
    }

    private void syncWifiInfo() {
        TrigLog.logDebug(TAG, "syncWifiInfo");
        ThreadUtils.getExecutor().execute(new LoadShieldedTask(this));
    }

    public HotspotController getHotspotManager() {
        return hotspotManager;
    }

    public AccessPoint getConnectingAp() {
        return connectingAp;
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    /**
     * Always rescans first. With a non-null SSID and a current AP, the current AP rechecks its
     * status if it has dig infos. It refreshes its dig info only when the failed SSID is its own,
     * and auto close then runs at once.
     */
    public void handleConnectFail(String connectSsid) {
        refreshAll(true);
        if (connectSsid == null) {
            TrigLog.logError(TAG, "handleConnectFail ssid is null!!!");
        } else if (currentAp == null) {
            TrigLog.logError(TAG, "handleConnectFail currentAp is null!!!");

        } else {
            if (currentAp.hasDigInfos()) {
                currentAp.checkNetworkStatus();
            }
            if (connectSsid.equals(currentAp.info.ssid)) {
                currentAp.refreshDigInfo();
            }
            runAutoCloseNow();
        }
    }

    /**
     * Returns the live synchronized list, not a copy; callers iterating it must synchronize on the
     * list.
     */
    public List<AccessPoint> getSavedAps() {
        return savedAps == null ? null : savedAps;
    }

    public Map<String, FindPosterResult.Item> getPosterMap() {
        return posterMap == null ? null : posterMap;
    }

    public List<AccessPoint> getNearAps() {
        return nearApList;
    }

    public List<AccessPoint> getConnectedAps() {
        return connectedAps;
    }

    public AccessPoint getCurrentAp() {
        return currentAp;
    }

    /**
     * Returns the first saved AP with exactly this SSID; returns null for an empty SSID, an empty
     * list or no match.
     */
    public AccessPoint findSavedAp(String ssid) {
        if (savedAps == null || savedAps.size() <= 0) {
            return null;
        }
        for (AccessPoint savedAp : savedAps) {
            if (!TextUtils.isEmpty(ssid) && ssid.equals(savedAp.info.ssid)) {
                return savedAp;
            }
        }
        return null;
    }
}
