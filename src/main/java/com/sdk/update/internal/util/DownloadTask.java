/*
 * Starts and cancels a background download of one file into a presized local file.
 * startDownloadRetry prepares the file and replaces any running DownloadThread. The thread then
 * reads and updates this task's state, completedSize and retryCount directly, and reports back
 * through the UpdateEngine held in manager.
 */
package com.sdk.update.internal.util;

import java.io.File;
import java.io.RandomAccessFile;

import com.vellevo.update.UpdateEngine;

/**
 * 实际实现下载工作，管理下载过程中各状态标志的改变
 *
 */
public class DownloadTask {
    static final String TAG = DownloadTask.class.getSimpleName();
    UpdateEngine manager = null;
    DownloadState state;
    private Thread worker = null;
    /**
     * Byte offset already on disk; the thread sends it as the Range start and advances it as it
     * writes.
     */
    int completedSize = 0;
    int retryCount = 0;

    public DownloadTask(UpdateEngine m) {
        manager = m;
        state = DownloadState.STATE_INIT;
    }

    static void deleteFile(String outFile){
        File file = new File(outFile);
        if (!file.delete()) {
            Logger2.debug(TAG, "delete cfg failed");
        }
    }

    /**
     * 执行下载，默认重试20次
     *
     * @param url      下载url
     * @param outFile  本地缓存存储文件
     * @param fileSize 文件总大小
     * @param fromPos  已下载大小
     * @return 0 downloads start, -1 create file failed
     */
    public int startDownload(final String url, final String outFile, final int fileSize, int fromPos) {
        return startDownloadRetry(url, outFile, fileSize, fromPos, true, 20);
    }

    /**
     * 执行下载，包含断点续传功能
     *
     * @param url 下载url
     * @param outFile 本地缓存存储文件
     * @param fileSize 文件总大小
     * @param fromPos 已下载大小
     * @param needCallback 是否将状态标记为下载中
     * @param retryCount 剩余重试次数
     * @return 0 downloads start, -1 create file failed
     */
    public int startDownloadRetry(final String url, final String outFile, final int fileSize, int fromPos, boolean needCallback, int retryCount) {
        this.retryCount = retryCount;
        Logger2.debug(TAG, "url=" + url + "; filepath=" + outFile + "; filesize=" + fileSize
                + ";  completedSize=" + fromPos+ "; retryCount = " + this.retryCount);
        // Set before the worker starts so that the new thread resumes from fromPos.
        completedSize = fromPos;
        try {
            File file = new File(outFile);
            if (!file.getParentFile().exists()) {
                Logger2.debug(TAG, "mkdir -> " + file.getParentFile().getAbsolutePath());
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            // Presizing to fileSize lets the thread seek to completedSize and write in place; a
            // 5,000,000-byte file is allocated in full even when 2,000,000 bytes are already
            // there.
            raf.setLength(fileSize);
            raf.close();
        } catch (Throwable t) {
            // Any failure here returns before state or worker change, so no thread is started.
            return -1;
        }
        // With needCallback false the current state, for example STATE_CANCEL, is left as it is.
        if(needCallback) {
            state = DownloadState.STATE_DOWNLOADING;
        }
        if (worker != null) {
            worker.interrupt();
        }
        worker = new DownloadThread(this, fileSize, url, outFile);
        worker.start();
        return 0;
    }

    public void cancel() {
        state = DownloadState.STATE_CANCEL;
        if (null != worker) {
            worker.interrupt();
        }
    }

}
