/*
 * Runs one HTTP range request that writes the rest of a file from DownloadTask.completedSize,
 * checking the reply's status and Content-Length against the expected remainder. Progress is saved
 * through UpdateConfig.setLastDownloadSize for later resumes, and the task state is polled to stop
 * on cancel. Outcomes go to the task's UpdateEngine: onDownloadDone on a complete file,
 * clearDownloadFlag on error or short data, resetDownloadFlag on cancel, and onRetryDownload after
 * a growing delay while retries remain.
 */
package com.sdk.update.internal.util;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import com.sdk.update.internal.config.UpdateConfig;

public class DownloadThread extends Thread {
    final DownloadTask task;
    private int totalSize;
    private String url;
    private String filePath;

    public DownloadThread(DownloadTask t, int fileSize, String url, String outFile) {
        task = t;
        totalSize = fileSize;
        this.url = url;
        filePath = outFile;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        RandomAccessFile raf = null;
        InputStream inputStream = null;

        boolean retry = false;
        try {
            URL rawUrl = new URL(url);
            conn = (HttpURLConnection) rawUrl.openConnection();

            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(25 * 1000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setRequestProperty("Range", "bytes=" + task.completedSize + "-");
            // Checked before getResponseCode, which is what sends the request, so a cancel here
            // costs no network traffic.
            if (task.state == DownloadState.STATE_CANCEL) {
                task.manager.resetDownloadFlag();
                if (null != conn) {
                    conn.disconnect();
                }
                return;
            }
            int response = conn.getResponseCode();
            // 416 means the saved offset is past the server's file. The file is deleted, and since
            // state is not set to error, the catch below may retry.
            if(response == 416){
                Logger2.debug(DownloadTask.TAG, "got SC_REQUESTED_RANGE_NOT_SATISFIABLE, delete file then retry");
                DownloadTask.deleteFile(filePath);
                throw new Exception();
            }
            // Any status outside 200 to 207 is final: STATE_ERROR stops retries.
            if (response < HttpURLConnection.HTTP_OK || response > 207) {
                task.state = DownloadState.STATE_ERROR;
                throw new Exception();
            }
            String contentLengthHead = conn.getHeaderField("Content-Length");
            if (contentLengthHead == null) {
                Logger2.debug(DownloadTask.TAG, "bad header which have no Content-Length");
                throw new Exception();
            }
            int fileSize = Integer.parseInt(contentLengthHead);
            // 如果返回的大小不等于剩余大小，删除文件并标记错误
            if (fileSize != totalSize - task.completedSize) {
                Logger2.debug(DownloadTask.TAG, "filesize=" +
                        fileSize + "; complete=" + task.completedSize + "; total=" + totalSize);
                DownloadTask.deleteFile(filePath);
                task.state = DownloadState.STATE_ERROR;
                throw new Exception();
            }
            Logger2.debug(DownloadTask.TAG, "[requesting file] bytes=" + task.completedSize + "-"
                    + totalSize + "; length from server=" + fileSize);

            raf = new RandomAccessFile(filePath, "rwd");
            raf.seek(task.completedSize);
            inputStream = conn.getInputStream();
            byte[] buf = new byte[1024 * 4];
            int len = -1;
            int count = 0;
            // Saves progress roughly every 1% of the file when reads fill the 4 KB buffer;
            // 10,485,760 bytes gives 10485760/4096/100 = 25. Files under 409,600 bytes give 0,
            // which is raised to 1 so the modulo below never divides by zero.
            int sampleCount = totalSize / (1024*4) / 100;
            if (sampleCount <= 0) {
                sampleCount = 1;
            }
            while ((len = inputStream.read(buf)) != -1) {
                // 写入文件
                raf.write(buf, 0, len);
                task.completedSize += len;
                // The cancel check follows the write, so the bytes just read are kept and counted
                // before stopping.
                if (task.state == DownloadState.STATE_CANCEL) {
                    task.manager.resetDownloadFlag();
                    break;
                }
                if (count++ % sampleCount == 0) {
                    UpdateConfig.setLastDownloadSize(task.completedSize);
                    Logger2.debug(DownloadTask.TAG, "; complete=" +
                            task.completedSize + "; total=" + totalSize);
                }
                if (task.completedSize > totalSize) {
                    task.state = DownloadState.STATE_ERROR;
                    task.manager.clearDownloadFlag();
                    Logger2.error(DownloadTask.TAG, "[ERROR] server push too much data!");
                    break;
                }
            }
            // Stored again after the loop, since sampling may have skipped the last chunks.
            UpdateConfig.setLastDownloadSize(task.completedSize);
            if (task.state != DownloadState.STATE_CANCEL && task.state != DownloadState.STATE_ERROR) {
                Logger2.debug(DownloadTask.TAG,"[quit loop]completeSize = "+
                        task.completedSize + "; total=" + totalSize);

                // A stream that ends before totalSize bytes counts as failed rather than being
                // retried.
                if (task.completedSize != totalSize) {
                    task.manager.clearDownloadFlag();
                } else {
                    task.manager.onDownloadDone(true);
                    Logger2.error(DownloadTask.TAG,"set  mManager.isDownloading = false;");
                }
            }
        } catch (Exception e) {
            // 这里保存收到任何异常时的位置
            UpdateConfig.setLastDownloadSize(task.completedSize);

            // STATE_ERROR from a bad status or size mismatch, or no retries left, ends the
            // download here.
            if (task.state == DownloadState.STATE_ERROR || task.retryCount <= 0) {
                task.manager.clearDownloadFlag();
            } else {
                int count2,executeTime;
                // 20 为默认重试次数，重试越多间隔越长
                count2 = 20 - task.retryCount + 1;
                // The delay grows by one second per attempt: retryCount 20 waits 1 s, 15 waits 6
                // s, and 13 or fewer wait the 8 s cap.
                executeTime = (count2 > 8 ? 8 : count2) * 1000;// 最多隔8s执行
                try {
                    Thread.sleep(executeTime);
                    retry = true;
                } catch (InterruptedException ie) {
                    e.printStackTrace();
                    // An interrupt while waiting stops retrying only when the task was cancelled;
                    // otherwise the retry starts at once.
                    if (task.state == DownloadState.STATE_CANCEL) {
                        task.manager.resetDownloadFlag();
                    } else {
                        // 跳到下面，直接重试下载
                        retry = true;
                    }
                }
                if (retry) {
                    // Arguments are evaluated left to right, so retryCount 5 passes 5 first and 4
                    // last, and the task's count drops to 4.
                    task.manager.onRetryDownload(
                            task.retryCount,task.completedSize,url, --task.retryCount);
                }
            }
        } finally {
            try {
                if(null != inputStream)
                    inputStream.close();
                if(null != raf)
                    raf.close();
                if (null != conn) {
                    conn.disconnect();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }
}
