package com.brimenix.sricker.model;

/**
 * One ad text of the banner: the text shown and the link it opens.
 */
public class AdplayTextListModel {

	private String title;
	private String navurl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNavurl() {
		return navurl;
	}

	public void setNavurl(String navurl) {
		this.navurl = navurl;
	}
}
