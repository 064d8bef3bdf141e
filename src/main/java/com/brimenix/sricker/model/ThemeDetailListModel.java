/*
 * Mutable bean for one item inside a theme's detail list, with nine string fields that start as
 * null and are stored unchanged by their setters.
 */
package com.brimenix.sricker.model;

public class ThemeDetailListModel {

	private String GraphicsCode;
	private String ContentTitle;
	private String ContentType;
	/**
	 * Separate from physicalFile below, though the names differ only in case; use
	 * getPhysicalFileName for this one.
	 */
	private String PhysicalFileName;
	private String image;
	/**
	 * The accessors spell this getPreviewUrl, as in NewListModel.
	 */
	private String PreviewUrl;
	private String physicalFile;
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
	public String getPreviewUrl() {
		return PreviewUrl;
	}
	public void setPreviewUrl(String previewUrl) {
		PreviewUrl = previewUrl;
	}
	public String getPhysicalFile() {
		return physicalFile;
	}
	public void setPhysicalFile(String physicalFile) {
		this.physicalFile = physicalFile;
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
	 * The output text starts with the label NewListModel, so log lines from this class carry that
	 * label; the fields follow in declaration order.
	 */
	@Override
	public String toString() {
		return "NewListModel [GraphicsCode=" + GraphicsCode
				+ ", ContentTitle=" + ContentTitle + ", ContentType="
				+ ContentType + ", PhysicalFileName=" + PhysicalFileName
				+ ", image=" + image + ", PreviewUrl=" + PreviewUrl
				+ ", physicalFile=" + physicalFile + ", ChargeType="
				+ ChargeType + ", Like=" + Like + "]";
	}
	
	

	
	
}
