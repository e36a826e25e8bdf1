/*
 * Assembles request URLs from a host, a path and query parameters, and creates the token header
 * sent with each request. The setters chain by returning this, and build adds nothing further.
 * Every check happens in getUrl2, which joins host and path with one slash between them and
 * appends the parameters form-encoded in UTF-8.
 */
package com.mivavik.wifi.network.httpengine;

import android.text.TextUtils;

import com.mivavik.wifi.jni.JniHelper;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.CommonUtil;
import com.mivavik.wifi.utils.DeviceInfo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class UrlBuilder {
	private String host;
	private String uri;
	/**
	 * Because this is a HashMap, a repeated name keeps only its last value, and query order
	 * follows hash order rather than insertion order.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();

	public static String generateToken() {
		final long ts = System.currentTimeMillis();
		TrigLog.logDebug("UrlBuilder", "ts = " + ts);
		final String guid = DeviceInfo.getInstance().getUuid();
		TrigLog.logDebug("UrlBuilder", "guid = " + guid);
		// The same ts string feeds both the native call and the token, so the two always match.
		final String privatekey = new JniHelper().getToken(guid, Long.toString(ts));
		String md5hex = guid + ts + privatekey;

		md5hex = CommonUtil.md5(md5hex);
		TrigLog.logDebug("UrlBuilder", "hex(md5(guid+ts+privatekey)) = " + md5hex);
		// Example: guid g1 and ts 1000 give g1:1000:d, where d is the md5 digest of g1, 1000 and
		// privatekey joined together.
		final String token = guid + ":" + ts + ":" + md5hex;
		TrigLog.logDebug("UrlBuilder", "token = " + token);
		return token;
	}

	public UrlBuilder build() {
		return this;
	}


	public UrlBuilder setHost(String host) {
		this.host = host;
		return this;
	}

	public UrlBuilder addParam(String name, String value) {
		this.params.put(name, value);
		return this;
	}

	public UrlBuilder setUri(String uri) {
		this.uri = uri;
		return this;
	}

	public String getUrl2() throws UrlBuildException {
		String url = null;
		// A null uri fails here, but an empty one is allowed and yields the host alone.
		if (TextUtils.isEmpty(this.host) || null == this.uri) {
			TrigLog.logError("UrlBuilder", "host or request uri is empty");
			throw new UrlBuildException("host or request uri is empty");
		}

		if (TextUtils.isEmpty(this.uri)) {
			url = this.host;
		} else if (this.host.endsWith("/") && this.uri.startsWith("/")) {
			url = this.host + this.uri.substring(1);
		} else if (this.host.endsWith("/") || this.uri.startsWith("/")) {
			url = this.host + this.uri;
		} else {
			url = this.host + "/" + this.uri;
		}

		// query parameters
		List<BasicNameValuePair> bnvps = new LinkedList<BasicNameValuePair>();
		for (Map.Entry<String, String> entry : this.params.entrySet()) {
			bnvps.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		if (bnvps.size() > 0) {
			// If the URL already holds a ?, the parameters are joined with & instead: for example,
			// ai=1 added to x?y=2 gives x?y=2&ai=1.
			url = url + (url.indexOf("?") < 0 ? "?" : "&") + URLEncodedUtils.format(bnvps, "UTF-8");
		}
		TrigLog.logDebug("UrlBuilder", "getUrl(): " + url);
		return url;

	}

}
