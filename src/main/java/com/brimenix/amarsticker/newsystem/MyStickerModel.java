package com.brimenix.amarsticker.newsystem;

/**
 * Mutable holder for one sticker's details, all kept as strings: graphics code, title, type, file
 * name, preview URL, charge type, like count, product id and transparent preview URL. The
 * nine-argument constructor fills them in a fixed order. Because every parameter is a String,
 * swapped arguments compile without error. The empty constructor leaves every field null, to be
 * filled through the setters. LocalImageAdapter reads the title and preview URL from it.
 */
public class MyStickerModel {





    /**
     * Fields have package access, so other classes in this package can read or write them without
     * the accessors.
     */
    String graphicsCode;
    String contentTitle;
    String contentType;
    String physicalFileName;
    String previewURL;
    String chargeType;
    /**
     * The like count stays text, so arithmetic on it needs parsing first.
     */
    String like;
    String productID;
    String previewUrlTransparent;


    /**
     * Argument order must match the field order above; for example, passing previewURL and
     * physicalFileName swapped would show the file name as the image source.
     */
    public MyStickerModel(String graphicsCode, String contentTitle, String contentType, String physicalFileName, String previewURL, String chargeType, String like, String productID, String previewUrlTransparent) {
        this.graphicsCode = graphicsCode;
        this.contentTitle = contentTitle;
        this.contentType = contentType;
        this.physicalFileName = physicalFileName;
        this.previewURL = previewURL;
        this.chargeType = chargeType;
        this.like = like;
        this.productID = productID;
        this.previewUrlTransparent=previewUrlTransparent;
    }

    public MyStickerModel() {
    }

    public String getGraphicsCode() {
        return graphicsCode;
    }

    public void setGraphicsCode(String graphicsCode) {
        this.graphicsCode = graphicsCode;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getPhysicalFileName() {
        return physicalFileName;
    }

    public void setPhysicalFileName(String physicalFileName) {
        this.physicalFileName = physicalFileName;
    }

    public String getPreviewURL() {
        return previewURL;
    }

    public void setPreviewURL(String previewURL) {
        this.previewURL = previewURL;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getPreviewUrlTransparent() {
        return previewUrlTransparent;
    }

    public void setPreviewUrlTransparent(String previewUrlTransparent) {
        this.previewUrlTransparent = previewUrlTransparent;
    }

    @Override
    public String toString() {
        // Values are joined with no separators, so neighbouring fields run together and null
        // fields print as "null".
        return "MyStickerModel: "+graphicsCode+contentTitle+contentType+physicalFileName+previewURL+chargeType+like+productID+previewUrlTransparent;
    }
}
