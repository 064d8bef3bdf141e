/*
 * A second static cookie holder that behaves like Cookies but has separate storage, so a list set
 * here is not visible through Cookies. setCookies also writes a warning-level log line before
 * storing.
 */
package com.brimenix.sricker.util;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.List;

import org.apache.http.cookie.Cookie;

public class CurrentData {
	
	static SharedPreferences myprefer ;
	static SharedPreferences.Editor editor ;
	
	private static List<Cookie> cookies;

	public static List<Cookie> getCookies() {
		return cookies;
	}

	public static void setCookies(List<Cookie> cookies) {
		Log.w("web browser", "started");
		CurrentData.cookies = cookies;
	}

	public static void resetCookies() {
		CurrentData.cookies = null;
	}
	

}
