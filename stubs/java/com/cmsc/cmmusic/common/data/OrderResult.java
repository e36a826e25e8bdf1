// Stand-in for the carrier music SDK (com.cmsc.cmmusic), which no registry serves: the answer
// to an order or a download-URL query: resultCode 1 when it went through, 2 when it did not, and
// the download URL when one was granted.
package com.cmsc.cmmusic.common.data;

public class OrderResult extends Result {
    private final int resultCode;
    private final String downUrl;

    public OrderResult(int resultCode, String resCode, String resMsg, String downUrl) {
        super(resCode, resMsg);
        this.resultCode = resultCode;
        this.downUrl = downUrl;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getDownUrl() {
        return downUrl;
    }
}
