/*
 * Mutable bean for a top-list entry with nine string fields that start as null and that the
 * setters store as given.
 */
package com.brimenix.sricker.model;

public class TopListModel {

	private String GraphicsCode;
	private String ContentTitle;
	private String ContentType;
	/**
	 * Not the same field as physicalFile; the names differ only in capitalisation.
	 */
	private String PhysicalFileName;
	private String image;
	private String physicalFile;
	/**
	 * The accessors use getPreviewURL with upper-case URL, as FreeListModel does.
	 */
	private String PreviewURL;
	private String ChargeType;
	private String Like;

	public String getGraphicsCode() {
		return GraphicsCode;
	}

	public void setGraphicsCode(String graphicsCode) {
		GraphicsCode = graphicsCode;
	}

	public String getContentTitle() {
		return ContentTitle;
	}

	public void setContentTitle(String contentTitle) {
		ContentTitle = contentTitle;
	}

	public String getContentType() {
		return ContentType;
	}

	public void setContentType(String contentType) {
		ContentType = contentType;
	}

	public String getPhysicalFileName() {
		return PhysicalFileName;
	}

	public void setPhysicalFileName(String physicalFileName) {
		PhysicalFileName = physicalFileName;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getPhysicalFile() {
		return physicalFile;
	}

	public void setPhysicalFile(String physicalFile) {
		this.physicalFile = physicalFile;
	}

	public String getPreviewURL() {
		return PreviewURL;
	}

	public void setPreviewURL(String previewURL) {
		PreviewURL = previewURL;
	}

	public String getChargeType() {
		return ChargeType;
	}

	public void setChargeType(String chargeType) {
		ChargeType = chargeType;
	}

	public String getLike() {
		return Like;
	}

	public void setLike(String like) {
		Like = like;
	}

	/**
	 * Prints every field in declaration order, with nulls as null.
	 */
	@Override
	public String toString() {
		return "TopListModel [GraphicsCode=" + GraphicsCode + ", ContentTitle=" + ContentTitle + ", ContentType="
				+ ContentType + ", PhysicalFileName=" + PhysicalFileName + ", image=" + image + ", physicalFile="
				+ physicalFile + ", PreviewURL=" + PreviewURL + ", ChargeType=" + ChargeType + ", Like=" + Like + "]";
	}

}
