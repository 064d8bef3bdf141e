/*
 * Holds the base address for API URLs in a mutable static field. setHTTP replaces it for every URL
 * built afterwards.
 */
package com.brimenix.sricker.util;

public class BaseURL {

	public static String HTTP = "http://content.example/admin/api/";

	public static String makeHTTPURL(String url) {
		return HTTP + UrlUtils.encode(url);
	}

	public static void setHTTP(final String URL) {
		HTTP = URL;
	}
}
