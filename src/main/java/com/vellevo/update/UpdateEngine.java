/*
 * Runs the update flow as a lazily created singleton. checkUpdate decides, on request or on a
 * 4-hour throttle, whether doCheckUpdate queries the update server on a new thread; CheckCallback
 * then calls onCheckFinished, which picks a prompt and posts it as a UiPromptTask so
 * UpdateUi.showPrompt runs on the handler's looper. The fields checking, fromUser and
 * userIntercepted carry one check from doCheckUpdate to onCheckFinished. Timestamps and the
 * DownloadManager id live in UpdateAgent's preferences, so UpdateAgent.init must run before
 * getInstance. Downloaded APKs are installed only when their package and signatures match this
 * app.
 */
package com.vellevo.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;

import com.sdk.update.internal.config.NamedUrl;
import com.sdk.update.internal.config.UpdateConfig;
import com.sdk.update.internal.util.CommonUtil;
import com.sdk.update.internal.util.DownloadTask;
import com.sdk.update.internal.util.Logger2;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public class UpdateEngine {

    // Shared log tag, also used by CheckCallback and UiPromptTask.
    static final String TAG = UpdateEngine.class.getSimpleName();
    private static UpdateEngine instance = null;

    // Bound to the looper of the thread that first calls getInstance, which therefore needs a
    // Looper; every prompt is delivered there.
    private Handler handler = new Handler();
    // Read once at construction, so it stays null if UpdateAgent.init had not run before
    // getInstance.
    Context context = UpdateAgent.getAppContext();
    private DownloadTask downloader;

    // UpdateConfig is loaded from preferences here, before any method reads it.
    private UpdateEngine() {
        UpdateConfig.loadFromPrefs();
        downloader = new DownloadTask(this);
    }

    // Set by init; UiPromptTask reads it when it runs and only logs when it is null.
    UpdateUi uiCallback = null;

    private String appName;
    /**
     * 下载进度通知中显示的提示
     */
    private String description;

    /**
     * 是否是用户主动操作，影响提示，状态迁移，等动作
     */
    private boolean fromUser = false;

    /**
     * 是否已经被处理
     */
    private boolean userIntercepted = false;

    /**
     * 是否正在检查更新
     */
    private boolean checking = false;

    // Thread of the latest check. CheckCallback clears it, and doCheckUpdate interrupts it before
    // starting a new one.
    Thread checkThread = null;

    /**
     * 预下载的新版本 apk 包已可用
     */
    boolean apkAvailable = false;

    /**
     * 是否正在下载 apk
     */
    private boolean downloading;

    /* Read cached data */

    private long getApkErrorTime() {
        // -1 means no error was recorded, so autoDownload's test (now - (-1)) > 86400000 passes at
        // once.
        return UpdateAgent.getPrefs().getLong("update_apk_error", -1);
    }

    private void recordApkErrorTime() {
        UpdateAgent.getPrefs().edit().putLong("update_apk_error", System.currentTimeMillis()).apply();
    }

    // Clears the stored store-open time once no update is available, or once an update is still
    // available more than 24 h after the store was opened, which also sends "yes1day"; for example
    // a store opened 25 h ago with the update still pending.
    private void expireStaleGpTime() {
        long lst = getLastGpTime();
        if (lst > 0) {
            if (isUpdateAvailable()) {
                if (Math.abs(System.currentTimeMillis() - lst) > 1000 * 60 * 60 * 24) {
                    UpdateAgent.onEvent("updatedia", "yes1day");
                    saveLastGpTime(-1);
                }
            } else
                saveLastGpTime(-1);
        }
    }

    /**
     * 上次打开应用商店更新的时间
     */
    private long getLastGpTime() {
        return UpdateAgent.getPrefs().getLong("update_last_gp_time", -1);
    }

    // Synchronized, so concurrent first calls create a single instance.
    public static synchronized UpdateEngine getInstance() {
        if (instance == null) {
            instance = new UpdateEngine();
        }
        return instance;
    }

    // Posting moves the UI call off the check thread, since onCheckFinished is reached from
    // CheckCallback.
    private void postUiPrompt(int cause, int update_type, boolean cmd) {
        handler.post(new UiPromptTask(this, cause, update_type, cmd));
    }

    // Strictly greater: an equal version code is not an update.
    private boolean isNewerVersion(int curr, int latest) {
        return latest > curr;
    }

    private void notifyUi(int cause) {
        postUiPrompt(cause, 0, false);
    }

    private void saveDownloadId(long id) {
        UpdateAgent.getPrefs().edit().putLong("update_download_id", id).apply();
    }

    // Three outcomes: install the predownloaded APK at UpdateConfig's path, install a file
    // DownloadManager already finished at getApkPath, or enqueue a fresh DownloadManager download.
    private void startDownload(String req_url) {
        DownloadManager manager = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        // 从prefs中读取上次的下载ID
        long downloadId = getDownloadId();
        // 如果安装包已经存在，直接进行安装
        if (isApkDownloaded()) {
            installApk();
            // 删掉dm里的文件
            try {
                // The predownloaded file is used, so the DownloadManager copy is dropped; errors
                // from remove are ignored.
                if (downloadId > 0)
                    manager.remove(downloadId);
            } catch (Throwable ignored) {
            }
        } else {
            // 取消正在进行的预下载
            cancelDownload();
            // 检查是否已经下载过完整文件
            if (isDownloadedApkLatest()) {
                installDownloadedApk(downloadId);
            } else {
                // The old DownloadManager entry and any file with the target name are removed
                // first, so the new download does not clash with a stale file of that name.
                String prevApk = getApkPath();
                try {
                    // 如果之前下载过，删除dm里已下载的文件
                    if (downloadId > 0) {
                        manager.remove(downloadId);
                    }
                    // 如果已存在下载目标的同名文件，删除之
                    File dst = new File(prevApk);
                    if (dst.exists()) {
                        dst.delete();
                    }
                } catch (Throwable ignored) {
                }
                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(req_url));
                if (appName != null) {
                    request.setTitle(appName);
                }
                if (description != null) {
                    request.setDescription(description);
                }

                // Both mobile and Wi-Fi are allowed here, unlike autoDownload, which runs only on
                // Wi-Fi.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                        | DownloadManager.Request.NETWORK_WIFI);
                request.setVisibleInDownloadsUi(true);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Same name as getApkPath, e.g. channel "web" and version 120 give "web120.apk",
                // so isDownloadedApkLatest later finds this file.
                String apk_dest_filename = UpdateAgent.getChannel() + UpdateConfig.getVersionCode() + ".apk";
                request.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS, apk_dest_filename);
                long id = manager.enqueue(request);
                // The id is persisted so isDownloadFinished and later calls can query or remove
                // this download.
                saveDownloadId(id);
                UpdateAgent.onEvent("updownload", "download");
            }
        }
    }

    /**
     * 通过包管理器得到 apk 的版本
     *
     * @param full_name apk 的全路径
     */
    private int getApkVersionCode(String full_name) {
        // Returns -1 when the archive cannot be parsed or the lookup throws, which callers treat
        // as no usable APK.
        int version;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageArchiveInfo(full_name, 0);
            if (info != null) {
                version = info.versionCode;
                Logger2.debug(TAG, " version:" + version);
            } else {
                version = -1;
                Logger2.debug(TAG, "apk is not available");
            }
        } catch (Throwable t) {
            version = -1;
        }
        return version;
    }

    /**
     * apk 的包名和签名是否与当前应用一致
     *
     * @param full_name apk 的全路径
     */
    private boolean isSignedAsThisApp(String full_name) {
        // False for any missing info, empty archive signatures, a different package name or an
        // exception; both install methods skip installing on false.
        try {
            PackageManager manager = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo archive = manager.getPackageArchiveInfo(full_name, PackageManager.GET_SIGNATURES);
            PackageInfo installed = manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (archive == null || installed == null || archive.signatures == null
                    || installed.signatures == null || archive.signatures.length == 0
                    || !packageName.equals(archive.packageName)) {
                return false;
            }
            // Compared as sets, so signature order does not matter but every signature must match.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * 保存上次打开应用商店更新的时间
     */
    private void saveLastGpTime(long time) {
        UpdateAgent.getPrefs().edit().putLong("update_last_gp_time", time).apply();
    }

    /**
     * 检查更新。
     *
     * @param fromUser ：是否由用户发起的检查动作。
     */
    private void doCheckUpdate(boolean fromUser) {
        // 已经在检查就不要再重复测了
        if (checking)
            return;
        Logger2.debug(TAG, "fromUser=" + fromUser);
        // A manual check first reports through the UI, and in test mode may open the Play Store
        // instead of querying the server.
        if (fromUser) {
            // testing market url
            if (UpdateAgent.isTestMode() && CommonUtil.isPackageInstalled(context, "com.android.vending")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                intent.setPackage("com.android.vending");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    // The store route returns before checking is set, so no request is sent; the
                    // store time is recorded only when an update is already known.
                    userIntercepted = true;
                    if (isUpdateAvailable())
                        saveLastGpTime(System.currentTimeMillis());
                    return;
                } catch (Exception ignored) {
                }
            }

            try {
                // Cause 0 is posted at the start of every manual check, cause 5 when offline, and
                // cause 4 if either call throws a NullPointerException.
                notifyUi(0);
                // 没有网络连接，直接退出
                if (!CommonUtil.isNetworkAvailable(context)) {
                    notifyUi(5);
                    return;
                }
            } catch (NullPointerException e) {
                Logger2.error(TAG, "NullPointerException when doCheck!");
                notifyUi(4);
                return;
            }
        } else {
            // A silent check while offline just returns, with no prompt.
            if (!CommonUtil.isNetworkAvailable(context))
                return;
        }

        // Set before the thread starts so onCheckFinished sees this request's fromUser and a
        // cleared userIntercepted.
        checking = true;
        this.fromUser = fromUser;
        userIntercepted = false;
        // 发出消息
        try {
            String channel = UpdateAgent.getChannel();
            int version_code = CommonUtil.getVersionCode(context);
            String lang = CommonUtil.getLanguage(context);
            String country = CommonUtil.getCountry(context);
            String app_key = UpdateAgent.getAppKey();
            // The query carries app key, language, installed version code, country and channel.
            String req_url = String.format(Locale.ENGLISH,
                    "http://api.update-service.example/common/update/v1?mi=%s&lg=%s&vc=%d&lo=%s&ai=%s",
                    app_key, lang, version_code, country, channel);
            Logger2.debug(TAG, "check update with url = " + req_url);
            NamedUrl req = new NamedUrl(req_url, "useless");
            // 发出轮询消息
            if (checkThread != null) {
                checkThread.interrupt();
                checkThread = null;
            }
            checkThread = new Thread(new CheckTask(this, req));
            checkThread.start();
        } catch (NullPointerException e) {
            Logger2.error(TAG, "NullPointerException when sending check update request!");
            // Only a manual, unhandled check reports the failure as cause 4.
            if (this.fromUser && !userIntercepted) {
                notifyUi(4);
            }
        }
    }

    /**
     * 检查更新完成时调用。
     *
     * @param new_data ：是否拿到了新的更新配置
     */
    final void onCheckFinished(boolean new_data) {
        // Called by CheckCallback with true when the response parsed and false on parse or request
        // failure.
        if (new_data) {
            saveLastCheckTime();
            // A manual check gets cause 3 with the update type when a newer version exists,
            // otherwise cause 2; a silent one falls through to the reminder rules.
            if (fromUser && !userIntercepted) {
                if (isUpdateAvailable()) {
                    // 1. 有新版本，提示更新
                    postUiPrompt(3, UpdateConfig
                            .getUpdateType(), true);
                    saveLastShowTime();
                } else {
                    // 2. 此时已经是最新版本，不更新
                    notifyUi(2);
                }
            } else if (!userIntercepted) {
                tryShowUpdateReminder();
            }
        } else {
            // 没有拿到最新配置,请稍后再试
            if (fromUser && !userIntercepted) {
                // A failed silent check stays quiet; only an unhandled manual check shows cause 4.
                notifyUi(4);
            }
        }
        // Reset on every path so the next doCheckUpdate is not blocked by checking.
        checking = false;
        fromUser = false;
        userIntercepted = false;
    }

    // True only when a stored id exists and DownloadManager reports it successful; any error or
    // missing row gives false.
    private boolean isDownloadFinished() {
        long enqueue_id = getDownloadId();
        if (enqueue_id > 0) {
            Cursor cursor = null;
            try {
                DownloadManager manager = (DownloadManager) context
                        .getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(enqueue_id);
                cursor = manager.query(query);
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        // 使用dm进行下载，下载完成
                        return true;
                    }
                }
            } catch (Throwable ignored) {
                // We are swallowing exceptions here since downloadManager may
                // encounter problems
            } finally {
                // Close cursor
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return false;
    }

    // Builds the same Downloads path and name that startDownload assigns to DownloadManager.
    private String getApkPath() {
        File dir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String name = UpdateAgent.getChannel() + UpdateConfig.getVersionCode() + ".apk";
        File apkFile = new File(dir, name);
        return apkFile.getAbsolutePath();
    }

    // Uses UpdateConfig's predownload path, not getApkPath, and does nothing when that path is
    // empty or the signature check fails.
    private void installApk() {
        String apkPath = UpdateConfig.getApkPath();
        if (!CommonUtil.isEmpty(apkPath)) {
            if (!isSignedAsThisApp(apkPath)) {
                Logger2.error(TAG, "apk signature does not match, skip installing");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri apkUrl = Uri.fromFile(new File(apkPath));
            intent.setDataAndType(apkUrl, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                UpdateAgent.getAppContext().startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    // Compares the file's version with the server's version exactly; a missing file gives -1 and
    // so false.
    private boolean isDownloadedApkLatest() {
        String preApkFile = getApkPath();
        int version = getApkVersionCode(preApkFile);
        return version == UpdateConfig.getVersionCode();
    }

    /* Application prefs */

    /**
     * 上次更新检查时间，默认值0
     */
    private long getLastCheckTime() {
        // 0 means never checked; silent checkUpdate treats a value of 0 or less as the first run.
        return UpdateAgent.getPrefs().getLong("update_last_check_time", 0);
    }

    private void saveLastCheckTime() {
        UpdateAgent.getPrefs().edit().putLong("update_last_check_time", System.currentTimeMillis()).apply();
    }

    private long getLastShowTime() {
        return UpdateAgent.getPrefs().getLong("update_last_show_time", 0);
    }

    private void saveLastShowTime() {
        UpdateAgent.getPrefs().edit().putLong("update_last_show_time", System.currentTimeMillis()).apply();
    }

    private long getLastNotifyTime() {
        return UpdateAgent.getPrefs().getLong("update_last_notify_time", 0);
    }

    private void saveLastNotifyTime() {
        UpdateAgent.getPrefs().edit().putLong("update_last_notify_time", System.currentTimeMillis()).apply();
    }

    // -1 means no download was enqueued; callers test for a value above 0.
    private long getDownloadId() {
        return UpdateAgent.getPrefs().getLong("update_download_id", -1);
    }

    /* Public APIs */

    /**
     * 开始更新。正常情况下会启动下载。
     *
     * @param utype 为 1 时直接下载，否则优先打开应用商店
     */
    public void startUpdate(int utype) {
        String download_url = UpdateConfig.getDownloadUrl();
        // Type 1 always downloads; other types prefer the Play Store when a store URL is set and
        // the store is installed, and fall back to downloading if it cannot be opened.
        if (utype == 1) {
            startDownload(download_url);
        } else {
            String gp_url = UpdateConfig.getGpUrl();
            if (!CommonUtil.isEmpty(gp_url) && CommonUtil.isPackageInstalled(context, "com.android.vending")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(gp_url));
                intent.setPackage("com.android.vending");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    // Recorded so expireStaleGpTime can clear it a day later.
                    saveLastGpTime(System.currentTimeMillis());
                } catch (Exception e) {
                    startDownload(download_url);
                }
            } else {
                startDownload(download_url);
            }
        }
    }

    public void onRetryDownload(int retryCount, int startPos, String desPath, int retry_time) {
        Logger2.debug(TAG, "[onInternalRetryDownload] retryCount = " + retryCount);
        int fileSize = UpdateConfig.getSize();
        // Resumes the predownload into UpdateConfig's APK path from startPos with the configured
        // size.
        downloader.startDownloadRetry(desPath, UpdateConfig.getApkPath(), fileSize, startPos, false, retry_time);
    }

    protected void installDownloadedApk(long downloadId) {
        Logger2.debug(TAG, "download done, installing ....");
        // Installs the file at getApkPath, the DownloadManager target, after the signature check.
        String apkPath = getApkPath();
        if (!isSignedAsThisApp(apkPath)) {
            Logger2.error(TAG, "apk signature does not match, skip installing");
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(new File(apkPath));
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(install);
            UpdateAgent.onEvent("updownload", "download_done");
        } catch (Throwable t) {
            // nothing we can do here
        }
    }

    public void init(UpdateUi ui, String name, String marker) {
        appName = name;
        description = marker;
        uiCallback = ui;
        // ui is dereferenced directly, so a null ui throws here.
        uiCallback.attach(this);
    }

    public void deleteApkFile(String fullName) {
        if (CommonUtil.isEmpty(fullName))
            return;
        File file = new File(fullName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 检查更新。
     *
     * @param manual 是否是用户手动发起的操作，影响提示动作，更新状态等
     */
    public synchronized void checkUpdate(boolean manual) {
        // Manual checks always run. Silent ones may first post a cause-7 notice (86400000 ms = 24
        // h since the last notice) and then query only if more than 3600000*4 ms have passed; e.g.
        // 5 h since the last check is 18000000 > 14400000, so it queries.
        if (manual) {
            doCheckUpdate(manual);
            saveLastCheckTime();
        } else {
            long lastCheckTime = getLastCheckTime();
            if (lastCheckTime <= 0) {
                // 第一次运行,保存更新检查时间
                saveLastCheckTime();
            } else {
                boolean updateAvailable = isUpdateAvailable();
                long now = System.currentTimeMillis();
                // 有新版本且距上次通知超过一天时提醒
                if (updateAvailable && Math.abs(now - getLastNotifyTime()) > 86400000) {
                    boolean ignoreThis = UpdateConfig.getIgnoreVersion() == UpdateConfig.getVersionCode();
                    // An ignored version is still notified when the update type is 2.
                    if (!ignoreThis || (UpdateConfig.getUpdateType() == 2)) {
                        // No notice is shown while a DownloadManager download has already
                        // completed.
                        if (!isDownloadFinished()) {
                            notifyUi(7);
                            saveLastNotifyTime();
                        }
                    }
                }
                // 每4h检查一次
                if (Math.abs(now - lastCheckTime) > 3600000 * 4)
                    doCheckUpdate(manual);
            }
        }
        // Runs after every check, manual or silent.
        expireStaleGpTime();
    }

    // Reached from autoDownload when the file is already full size; it validates the predownloaded
    // APK.
    public void onDownloadDone(boolean check_checksum) {
        downloading = false;
        String preApkFile = UpdateConfig.getApkPath();
        int newVersion = getApkVersionCode(preApkFile);
        // An unreadable APK gives -1, which also fails the version test below, so the file is
        // deleted and the error time is recorded.
        if (newVersion < 0) {
            // 记录出错时间，一天内不再预下载
            recordApkErrorTime();
        }
        int versionCode = CommonUtil.getVersionCode(UpdateAgent.getAppContext());
        // 下载的版本号必须大于当前版本号，否则这个apk包不能用
        if (newVersion <= versionCode) {
            //mFileAbsName这个apk包不能用,删掉
            Logger2.debug(TAG, "mFileAbsName + " + preApkFile + "----下载的apk包不能用，无法获取versionName，删除apk");
            deleteApkFile(preApkFile);
            // 删除之，应该清空下载大小
            UpdateConfig.setLastDownloadSize(0);
        } else {
            apkAvailable = true;
            if (check_checksum) {
                UpdateAgent.onEvent("predownload", "download_done");
            }
        }
    }

    // Returns true only when a prompt was posted. Type 1 prompts daily unless that version is
    // ignored, type 2 daily, type 3 every time without saving the show time; offline or with no
    // newer version nothing happens.
    public boolean tryShowUpdateReminder() {
        // 有网络且有新版本
        if (CommonUtil.isNetworkAvailable(context) && isUpdateAvailable()) {
            int update_type = UpdateConfig.getUpdateType();
            Logger2.debug(TAG, "UpdateType=" + update_type);
            // 1：未忽略此版本时每天提醒一次; 2：每天提醒一次； 3：每次都提醒
            if (update_type == 1) {
                boolean ignoreThis = UpdateConfig.getIgnoreVersion() == UpdateConfig.getVersionCode();
                boolean remindAgain = Math.abs(System.currentTimeMillis() - getLastShowTime()) > 1000 * 60 * 60 * 24;
                if (!ignoreThis && remindAgain) {
                    postUiPrompt(3, update_type, false);
                    saveLastShowTime();
                    return true;
                }
            } else if (update_type == 2) {
                boolean remindAgain = Math.abs(System.currentTimeMillis() - getLastShowTime()) > 1000 * 60 * 60 * 24;
                if (remindAgain) {
                    postUiPrompt(3, update_type, false);
                    saveLastShowTime();
                    return true;
                }
            } else if (update_type == 3) {
                postUiPrompt(3, update_type, false);
                return true;
            }
        }
        return false;
    }

    public boolean isUpdateAvailable() {
        int currentVersionCode = CommonUtil.getVersionCode(context);
        int availableVersionCode = UpdateConfig.getVersionCode();
        Logger2.debug(TAG, "currentVersionCode =" + currentVersionCode + "; availableVersionCode=" + availableVersionCode);
        boolean res = isNewerVersion(currentVersionCode, availableVersionCode);
        if (res)
            Logger2.debug(TAG, "isUpdateAvailable==true");
        return res;
    }

    // Makes a pending onCheckFinished skip all prompts, including the silent reminder.
    public void markHandled() {
        fromUser = false;
        userIntercepted = true;
    }

    /**
     * 这里是特殊情况下的market状态列表：<table> <tr><td>0</td><td>测试模式或 gp 渠道</td></tr>
     * <tr><td>1</td><td>未安装google play 或 down 渠道</td></tr> <tr><td>-1</td><td>其他渠道</td></tr></table>
     */
    public int getMarketStatus() {
        // Test mode and a missing Play Store decide before the channel is consulted.
        if (UpdateAgent.isTestMode())
            return 0;
        if (!CommonUtil.isPackageInstalled(context, "com.android.vending"))
            return 1;
        String channel = UpdateConfig.getChannel();
        if ("gp".equals(channel)) {
            return 0;
        } else if ("down".equals(channel)) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * 按更新服务器下发的最新版本忽略
     */
    public void saveAvailableVersion() {
        // Makes later reminders for this server version count as ignored: type 1 stops and silent
        // notices apply only to type 2.
        UpdateConfig.setIgnoreVersion(UpdateConfig.getVersionCode());
    }

    /**
     * 自动下载更新文件。
     */
    public void autoDownload() {
        // Runs on every call, before any guard.
        deleteApkFile(UpdateConfig.buildApkPath());

        if (downloading)
            return;
        if (UpdateAgent.isTestMode())
            return;
        // 尝试重新下载有效期设为1天
        long timeout = getApkErrorTime();
        long current = System.currentTimeMillis();
        // Retries at most once per 24 h after a failed APK; with no error recorded the stored -1
        // always passes.
        if ((current - timeout) > 86400000) {
            // 下面几个条件：
            // 打开预下载并且有新版本才下
            // 必须wifi环境下下载
            // 只从非gp渠道下
            // 已经有新版本安装包就不再往下了
            if (UpdateConfig.isPreload() && isUpdateAvailable() && CommonUtil.isWifi(UpdateAgent.getAppContext())) {
                String channel = UpdateConfig.getChannel();
                if (!"gp".equals(channel)) {
                    String desFullName = UpdateConfig.getApkPath();
                    if (!CommonUtil.isEmpty(desFullName) && !isDownloadFinished()) {
                        if (!isDownloadedApkLatest()) {
                            downloading = true;
                            int fileSize = UpdateConfig.getSize();
                            int startPos = UpdateConfig.getDownloadedSize(desFullName, fileSize);
                            // A file already at full size is treated as complete and validated
                            // once, unless an APK is already available.
                            if (startPos >= fileSize) {
                                if (!apkAvailable) {
                                    onDownloadDone(false);
                                }
                            } else {
                                // 保存起始下载位置
                                UpdateConfig.setLastDownloadSize(startPos);
                                int result = downloader.startDownload(UpdateConfig.getDownloadUrl(), desFullName, fileSize, startPos);
                                // Any non-zero result clears the downloading flag so a later call
                                // can retry.
                                if (result != 0) {
                                    Logger2.debug(TAG, "下载不成功，下载失败！！");
                                    clearDownloadFlag();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Clears the flag even if no download was running.
    public void cancelDownload() {
        downloader.cancel();
        downloading = false;
    }

    public boolean isApkDownloaded() {
        // Reports false while a predownload runs, since a partial file must not be installed.
        if (downloading)
            return false;
        return getApkVersionCode(UpdateConfig.getApkPath()) == UpdateConfig.getVersionCode();
    }

    public void resetDownloadFlag() {
        downloading = false;
    }

    public void clearDownloadFlag() {
        downloading = false;
    }

    public String getVersionName() {
        return UpdateConfig.getVersionName();
    }

    public int getUpdateType() {
        return UpdateConfig.getUpdateType();
    }

    public Spanned getUpdateMessage() {
        String msg = UpdateConfig.getMsg();
        // The server message is treated as HTML.
        return Html.fromHtml(msg);
    }
}
