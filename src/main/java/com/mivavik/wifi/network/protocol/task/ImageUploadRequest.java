/*
 * Uploads a poster image as a multipart POST to the base URL plus wifi/v1/hotspot/poster. The
 * constructor decodes the file at data.getPath() into a Bitmap, turns it back into bytes with
 * BitmapUtils, and builds one multipart entity. That entity holds a poster file part and a bssid
 * text part, each added only when its value is non-null. The body and its content type both come
 * from that single entity, so their multipart boundary agrees.
 */
package com.mivavik.wifi.network.protocol.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.Request.Method;
import com.mivavik.wifi.network.httpengine.HttpCallback;
import com.mivavik.wifi.network.httpengine.HttpTask;
import com.mivavik.wifi.network.httpengine.UrlBuildException;
import com.mivavik.wifi.network.httpengine.UrlBuilder;
import com.mivavik.wifi.network.protocol.data.ImageUploadData;
import com.mivavik.wifi.network.protocol.data.ImageUploadResult;
import com.mivavik.wifi.toolbox.debug.TrigLog;
import com.mivavik.wifi.utils.BitmapUtils;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

public class ImageUploadRequest extends HttpTask<ImageUploadResult> {

	private ImageUploadData data;
	private HttpEntity entity;

	public ImageUploadRequest(HttpCallback<ImageUploadResult> callback, ImageUploadData data) {
		super(callback);
		this.data = data;
		// The entity is built once here, so later changes to data are not sent; a null data throws
		// NullPointerException inside buildEntity.
		this.buildEntity();
	}

	/**
	 * If the file cannot be decoded, entity is built empty and no parts are added.
	 */
	private void buildEntity() {
		// The whole image is decoded into memory before it is converted back to bytes.
		Bitmap bm = BitmapFactory.decodeFile(data.getPath());
		if (null != bm) {
			byte[] imagebuffer = BitmapUtils.toBytes(bm);
			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			// image/jpg is only the label on the part; the bytes are whatever BitmapUtils.toBytes
			// produces.
			ContentType contentType = ContentType.create("image/jpg");
			if (data.getImageName() != null) {
				// Without an image name no file part is added, even when the bitmap decoded.
				builder.addBinaryBody("poster", imagebuffer, contentType, data.getImageName());
			}
			if (data.getBssid() != null) {
				builder.addTextBody("bssid", data.getBssid());
			}
			entity = builder.build();
		} else {
			entity = MultipartEntityBuilder.create().build();
		}

	}

	@Override
	protected ImageUploadResult parseResponse(String response) {
		return this.parseImageUpload(response);
	}

	protected ImageUploadResult parseImageUpload(String input) {
		ImageUploadResult result = null;
		try {
			final Gson gson = new Gson();
			result = gson.fromJson(input, ImageUploadResult.class);
		} catch (final Exception e) {
			TrigLog.logError("ImageUploadTask", e.toString());
		}
		return result;
	}

	@Override
	protected String getUrl() {
		final UrlBuilder urlBuilder = new UrlBuilder().setHost(this.getBaseUrl()).setUri("wifi/v1/hotspot/poster")
				.build();
		String url = null;
		try {
			url = urlBuilder.getUrl2();
		} catch (UrlBuildException e) {
			TrigLog.logError("ImageUploadTask", "image upload url exception!!!!", e);
		}
		TrigLog.logDebug("ImageUploadTask", "image upload url = " + url);
		return url;
	}

	@Override
	protected int getRequestMethod() {
		return Method.POST;
	}

	@Override
	public String getBodyContentType() {
		// The value includes the multipart boundary, so it must come from the same entity that
		// getBody writes.
		return entity.getContentType().getValue();
	}

	@Override
	protected byte[] getBody() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			// Each call serializes the entity again into a fresh array; an IOException is logged
			// and whatever was written so far is still returned.
			entity.writeTo(bos);
		} catch (IOException e) {
			TrigLog.logError("ImageUploadTask", e.toString());
		}
		byte[] multipartBody = bos.toByteArray();
		return multipartBody;
	}

	@Override
	protected boolean isBodyOptional() {
		return false;
	}

}
