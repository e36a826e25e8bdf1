/*
 * Lifecycle flags that a DownloadTask sets and its DownloadThread polls to stop or give up.
 */
package com.sdk.update.internal.util;

enum DownloadState {
    STATE_INIT,
    STATE_DOWNLOADING,
    STATE_CANCEL,
    STATE_ERROR
}
