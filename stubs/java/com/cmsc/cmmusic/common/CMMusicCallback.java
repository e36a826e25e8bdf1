// Stand-in for the carrier music SDK (com.cmsc.cmmusic), which no registry serves: the callback of
// its asynchronous calls, always called on the main thread.
package com.cmsc.cmmusic.common;

import com.cmsc.cmmusic.common.data.Result;

public interface CMMusicCallback {
    void operationResult(Result result);
}
