/*
 * Holds one category's code, title and image file name as strings. ThemeListAdapter shows the
 * title, picks Glide or Volley from the image name's .gif suffix, and passes the code on as the
 * catid extra.
 */
package com.brimenix.sricker.model;

public class ThemeListModel {

	private String CategoryCode;
	private String CategoryTitle;
	private String CategoryImage;

	public String getCategoryCode() {
		return CategoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		CategoryCode = categoryCode;
	}

	public String getCategoryTitle() {
		return CategoryTitle;
	}

	public void setCategoryTitle(String categoryTitle) {
		CategoryTitle = categoryTitle;
	}

	public String getCategoryImage() {
		return CategoryImage;
	}

	public void setCategoryImage(String categoryImage) {
		CategoryImage = categoryImage;
	}

	@Override
	public String toString() {
		return "ThemeListModel [CategoryCode=" + CategoryCode + ", CategoryTitle=" + CategoryTitle + ", CategoryImage="
				+ CategoryImage + "]";
	}

}
