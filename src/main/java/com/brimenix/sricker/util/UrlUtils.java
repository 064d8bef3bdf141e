package com.brimenix.sricker.util;

public class UrlUtils {

	/**
	 * Encodes spaces only, so a whole query string (with its = and &) can be passed.
	 */
	public static String encode(String url) {
		return url.replace(" ", "%20");
	}
}
