/*
 * Carries an app id, a URL and a banner image name as plain strings, with getters and setters and
 * no checks.
 */
package com.brimenix.sricker.model;

public class AdplayListModel {

	private String AppID;
	private String URL;
	private String BannaerImg;

	public String getAppID() {
		return AppID;
	}

	public void setAppID(String appID) {
		AppID = appID;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

	public String getBannaerImg() {
		return BannaerImg;
	}

	public void setBannaerImg(String bannaerImg) {
		BannaerImg = bannaerImg;
	}

	/**
	 * Lists all three fields for logging, with unset ones shown as null.
	 */
	@Override
	public String toString() {
		return "AdplayListModel [AppID=" + AppID + ", URL=" + URL + ", BannaerImg=" + BannaerImg + "]";
	}

}
