/*
 * Mutable holder for a selfie theme category: an id, a name, an image name, an image URL and an
 * image path, all strings left null until set.
 */
package com.brimenix.sricker.model;

public class SelfiThemeListModel {

	private String CategoryId;
	private String CategoryName;
	private String ImageName;
	private String imageUrl;

	public String getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(String categoryId) {
		this.CategoryId = categoryId;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		this.CategoryName = categoryName;
	}

	public String getImageName() {
		return ImageName;
	}

	public void setImageName(String imageName) {
		this.ImageName = imageName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getCategoryImagePath() {
		return CategoryImagePath;
	}

	public void setCategoryImagePath(String categoryImagePath) {
		CategoryImagePath = categoryImagePath;
	}

	/**
	 * Declared after its accessors; the field's position does not affect them.
	 */
	private String CategoryImagePath;

	/**
	 * Only CategoryImagePath and imageUrl appear in the output; the id, name and image name are
	 * left out.
	 */
	@Override
	public String toString() {
		return "ThemeListModel [CategoryImagePath=" + CategoryImagePath + ", imageUrl=" + imageUrl + "]";
	}

}
