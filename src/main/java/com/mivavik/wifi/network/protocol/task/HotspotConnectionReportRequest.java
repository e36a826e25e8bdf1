/*
 * Uploads one HotspotConnectionData record. The constructor turns it into JSON with Gson and
 * encrypts it once with AesCipher, and that fixed array is POSTed as text/plain to the base URL
 * plus /prod/data/encrypted with query params ai=awf and type=hd. The reply is parsed into a
 * HotspotConnectionReportResult, or null when parsing fails.
 */
package com.mivavik.wifi.network.protocol.task;

import com.android.volley.Request.Method;
import com.mivavik.wifi.network.httpengine.HttpCallback;
import com.mivavik.wifi.network.httpengine.HttpTask;
import com.mivavik.wifi.network.httpengine.UrlBuildException;
import com.mivavik.wifi.network.httpengine.UrlBuilder;
import com.mivavik.wifi.network.protocol.data.HotspotConnectionData;
import com.mivavik.wifi.network.protocol.data.HotspotConnectionReportResult;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.AesCipher;
import com.google.gson.Gson;

public class HotspotConnectionReportRequest extends HttpTask<HotspotConnectionReportResult> {

	private byte[] body = null;

	public HotspotConnectionReportRequest(HttpCallback<HotspotConnectionReportResult> callback,
			HotspotConnectionData data) {
		super(callback);
		final String input = new Gson().toJson(data);
		TrigLog.logDebug("HotspotConnectionDataReportTask", "body = " + input);
		// getBytes uses the platform default charset, and a null data object serializes to the
		// text null.
		this.body = AesCipher.encrypt(input.getBytes());
	}

	@Override
	protected HotspotConnectionReportResult parseResponse(String response) {
		return this.parseConnectionReport(response);
	}

	private String getPath() {
		return "/prod/data/encrypted";
	}

	@Override
	protected String getUrl() {
		// The path's leading slash merges with any trailing slash on the base URL, and the two
		// params may appear in either order.
		final UrlBuilder urlBuilder = new UrlBuilder().setHost(this.getBaseUrl()).setUri(getPath())
				.addParam("ai", "awf").addParam("type", "hd");
		String url = null;
		try {
			url = urlBuilder.getUrl2();
		} catch (UrlBuildException e) {
			TrigLog.logError("HotspotConnectionDataReportTask", "upload hotspot url exception!!!!", e);
		}
		TrigLog.logDebug("HotspotConnectionDataReportTask", "upload hotspot url = " + url);
		return url;
	}

	@Override
	protected int getRequestMethod() {
		return Method.POST;
	}

	@Override
	public String getBodyContentType() {
		return "text/plain";
	}

	@Override
	protected byte[] getBody() {
		// Returns the stored array itself. If it is null, TaskRequest falls back to Volley's
		// default, which gives no body since there are no params.
		return this.body != null ? this.body : null;
	}

	@Override
	protected boolean isBodyOptional() {
		return false;
	}

	protected HotspotConnectionReportResult parseConnectionReport(String input) {
		HotspotConnectionReportResult response = null;
		try {
			final Gson gson = new Gson();
			response = gson.fromJson(input, HotspotConnectionReportResult.class);
		} catch (final Exception e) {
			TrigLog.logError("HotspotConnectionDataReportTask", e.toString());
		}
		return response;
	}

}
