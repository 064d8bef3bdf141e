package com.brimenix.sricker.util;

import android.content.Context;

/**
 * Created by StickerTabActivity and the adapters; nothing in the app calls it.
 */
public class ImageLoader {

	public ImageLoader(Context context) {
	}
}
