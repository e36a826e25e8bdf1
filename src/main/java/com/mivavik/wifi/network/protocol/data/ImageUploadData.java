package com.mivavik.wifi.network.protocol.data;

/**
 * What an avatar upload sends: the image file, the name it is sent under and the hotspot's BSSID.
 */
public class ImageUploadData {
	private String path;
	private String imageName;
	private String bssid;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getBssid() {
		return bssid;
	}

	public void setBssid(String bssid) {
		this.bssid = bssid;
	}
}
