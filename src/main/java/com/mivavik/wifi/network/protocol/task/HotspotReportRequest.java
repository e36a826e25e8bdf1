/*
 * Uploads one HotspotReportData record as an encrypted POST body, parsing the reply into a
 * HotspotReportResult. The JSON is built and encrypted once in the constructor and is sent as
 * text/plain to the base URL plus /prod/data/encrypted with ai=awf and type=hp. The path and
 * parameter names match HotspotConnectionReportRequest; only the type value differs.
 */
package com.mivavik.wifi.network.protocol.task;

import com.android.volley.Request.Method;
import com.mivavik.wifi.network.httpengine.HttpCallback;
import com.mivavik.wifi.network.httpengine.HttpTask;
import com.mivavik.wifi.network.httpengine.UrlBuildException;
import com.mivavik.wifi.network.httpengine.UrlBuilder;
import com.mivavik.wifi.network.protocol.data.HotspotReportData;
import com.mivavik.wifi.network.protocol.data.HotspotReportResult;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.AesCipher;
import com.google.gson.Gson;

public class HotspotReportRequest extends HttpTask<HotspotReportResult> {

	private byte[] body = null;

	public HotspotReportRequest(final HttpCallback<HotspotReportResult> callback, final HotspotReportData data) {
		super(callback);
		final String input = new Gson().toJson(data);
		TrigLog.logDebug("HotspotReportTask", "body = " + input);
		// Encryption happens here, so changes to data after construction are not sent; getBytes
		// uses the platform default charset.
		this.body = AesCipher.encrypt(input.getBytes());
	}

	@Override
	protected HotspotReportResult parseResponse(final String response) {
		return this.parseReport(response);
	}

	private String getPath() {
		return "/prod/data/encrypted";
	}

	@Override
	protected String getUrl() {
		// The query order of ai and type follows HashMap order; getUrl2 adds ? because the path
		// has none.
		final UrlBuilder urlBuilder = new UrlBuilder().setHost(this.getBaseUrl()).setUri(getPath())
				.addParam("ai", "awf").addParam("type", "hp");
		String url = null;
		try {
			url = urlBuilder.getUrl2();
		} catch (final UrlBuildException e) {
			// With an empty base URL the result stays null and execute sends nothing.
			TrigLog.logError("HotspotReportTask", "upload hotspot url exception!!!!", e);
		}
		TrigLog.logDebug("HotspotReportTask", "upload hotspot url = " + url);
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
		// An AesCipher result of null leaves TaskRequest to use Volley's default, which is no body
		// here.
		return body != null ? this.body : null;
	}

	@Override
	protected boolean isBodyOptional() {
		return false;
	}

	protected HotspotReportResult parseReport(final String input) {
		HotspotReportResult response = null;
		try {
			final Gson gson = new Gson();
			response = gson.fromJson(input, HotspotReportResult.class);
		} catch (final Exception e) {
			TrigLog.logError("HotspotReportTask", e.toString());
		}
		return response;
	}

}
