/*
 * Stores a sticker's title, thumbnail URL, price and like value as strings. It is built either
 * empty or with all four at once, and changed through setters.
 */
package com.brimenix.sricker.model;

public class StickerModel {
	
	private String stickerTitle;
	private String stickerThumbnailURL;
	private String stickerPrice;
	private String stickerLike;
	
	/**
	 * Leaves all four fields null so they can be filled through the setters.
	 */
	public StickerModel() {
		
	}
	
	/**
	 * Takes the values in field order (title, thumbnail URL, price, like) and stores nulls as
	 * given.
	 */
	public StickerModel(String stickerTitle, String stickerThumbnailURL,
			String stickerPrice, String stickerLike) {
		super();
		this.stickerTitle = stickerTitle;
		this.stickerThumbnailURL = stickerThumbnailURL;
		this.stickerPrice = stickerPrice;
		this.stickerLike = stickerLike;
	}
	
	public String getStickerTitle() {
		return stickerTitle;
	}
	
	public void setStickerTitle(String stickerTitle) {
		this.stickerTitle = stickerTitle;
	}

	public String getStickerThumbnailURL() {
		return stickerThumbnailURL;
	}

	public void setStickerThumbnailURL(String stickerThumbnailURL) {
		this.stickerThumbnailURL = stickerThumbnailURL;
	}

	public String getStickerPrice() {
		return stickerPrice;
	}

	public void setStickerPrice(String stickerPrice) {
		this.stickerPrice = stickerPrice;
	}

	public String getStickerLike() {
		return stickerLike;
	}

	public void setStickerLike(String stickerLike) {
		this.stickerLike = stickerLike;
	}
	
	
}
