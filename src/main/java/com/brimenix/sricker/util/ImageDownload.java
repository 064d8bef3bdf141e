package com.brimenix.sricker.util;

/**
 * Created by StickerTabActivity; nothing in the app calls it.
 */
public class ImageDownload {
}
