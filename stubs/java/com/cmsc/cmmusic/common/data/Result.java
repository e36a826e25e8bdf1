// Stand-in for the carrier music SDK (com.cmsc.cmmusic), which no registry serves: the base of
// every answer, a result code ("000000" is success) and its message.
package com.cmsc.cmmusic.common.data;

public class Result {
    private final String resCode;
    private final String resMsg;

    public Result(String resCode, String resMsg) {
        this.resCode = resCode;
        this.resMsg = resMsg;
    }

    public String getResCode() {
        return resCode;
    }

    public String getResMsg() {
        return resMsg;
    }
}
