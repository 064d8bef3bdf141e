/*
 * Keeps one process-wide cookie list in a static field. It is null until setCookies runs and again
 * after resetCookies, and getCookies returns the same list reference that was stored.
 */
package com.brimenix.sricker.util;

import java.util.List;

import org.apache.http.cookie.Cookie;

public class Cookies {
	
	private static List<Cookie> cookies;

	public static List<Cookie> getCookies() {
		return cookies;
	}

	public static void resetCookies() {
		Cookies.cookies = null;
	}

	public static void setCookies(List<Cookie> cookies) {
		Cookies.cookies = cookies;
	}


}
