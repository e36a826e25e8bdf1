/*
 * Performs one blocking GET for a UrlHolder's URL and reports the outcome only through an
 * HttpCallback, because the return value is 0 on every path. A 200 reply is buffered whole in
 * memory and handed to onSuccess as a string. A 304 goes to onStart, and other status codes and
 * any exception go to onError.
 */
package com.sdk.update.internal.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.sdk.update.internal.config.UrlHolder;
import com.sdk.update.internal.util.Logger2;

public class HttpFetcher {

    /**
     * 请求URL，通过callback回调处理结果
     *
     * @param url 要处理的url
     * @param callback 回调函数
     */
    public static int fetchUrl(UrlHolder url, HttpCallback callback) {
        HttpURLConnection conn = null ;
        InputStream inputStream = null ;
        ByteArrayOutputStream baos = null ;
        try {
            URL url2 = new URL(url.getUrl());
            conn = (HttpURLConnection) url2.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(25000);
            // getResponseCode sends the request; the 15 s connect and 25 s read limits above apply
            // from this point.
            int code = conn.getResponseCode();
            
            Logger2.debug("SDKHttpUtil", "the code is : " + code);
            if (code == 200) {
                Logger2.debug("SDKHttpUtil", "[" + url.getUrl() + "] receive 200 OK");
                inputStream = conn.getInputStream();
                baos = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int len = -1;
                while ((len = inputStream.read(b)) != -1) {
                    baos.write(b, 0, len);
                }
                inputStream.close();
                baos.close();
                // Bytes are decoded with the platform default charset. If onSuccess itself throws,
                // the catch below still calls onError with -1, so a callback can receive both.
                callback.onSuccess(new String(baos.toByteArray()));
                return 0;
            } else if(code == 304){
                callback.onStart();
                return 0;
            }else{
                callback.onError(code, "code: " + code);
                return 0;
            }
            
        } catch (Exception e) {
            // -1 marks a failure with no HTTP status, such as a malformed URL or a timeout.
            callback.onError(-1, "exception: " + e.toString());
        } finally {
            try {
                if (conn != null) {
                    conn.disconnect();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception ex) {
            }
        }

        return 0;
    }
}
