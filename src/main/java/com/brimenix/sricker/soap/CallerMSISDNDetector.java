package com.brimenix.sricker.soap;

import android.util.Log;

import com.brimenix.amarsticker.GCMicondownload;
import com.brimenix.amarsticker.MySticker;
import com.brimenix.amarsticker.SplashActivity;
import com.brimenix.amarsticker.StickerTabActivity;
import com.brimenix.sricker.util.HttpRequest;

import java.net.URL;
import java.net.URLConnection;

/**
 * Asks the operator portal for the caller's MSISDN: the trimmed reply body, or "ERROR" on any
 * failure or an empty body. The result goes into every field its callers wait on while it holds
 * the "START" marker.
 */
public class CallerMSISDNDetector extends Thread {

	private static final String MSISDN_URL = "http://wap.portal.example/msisdn";

	@Override
	public void run() {
		String result = "ERROR";
		try {
			URLConnection connection = new URL(MSISDN_URL).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			String body = HttpRequest.GetText(connection.getInputStream()).trim();
			if (!body.isEmpty()) {
				result = body;
			}
		} catch (Exception e) {
			Log.i("CallerMSISDNDetector", "" + e.getMessage());
		}
		StickerTabActivity.resultMno = result;
		MySticker.resultMno = result;
		GCMicondownload.resultMno = result;
		SplashActivity.resultMno_splash = result;
	}
}
