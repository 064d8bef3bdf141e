/*
 * Builds request descriptions for the content API. A private helper turns key/value pairs into a
 * query string under the shared BaseURL address, and putLike packs the like parameters into an
 * HTTPPostHelper aimed at the like endpoint, which the caller then sends.
 */
package com.brimenix.sricker.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.brimenix.amarsticker.newsystem.AllApi;

public class AllURL {

	/**
	 * Each key and value is trimmed and joined as key=value with "&". For pairs (a,1),(b,2) the
	 * text is "a=1&b=2" once the trailing "&" is cut, and the whole string is passed through
	 * UrlUtils.encode before it goes after "?". A null or empty vectorSet yields the bare base
	 * address.
	 */
	private static String getcommonURLWithParamAndAction(String buffer,
			Vector<KeyValue> vectorSet) {
		String url;
		if (vectorSet != null && vectorSet.size() != 0) {
			String text = "";
			Iterator<KeyValue> iterator = vectorSet.iterator();
			while (iterator.hasNext()) {
				KeyValue keyValue = iterator.next();
				text = text + keyValue.getKey().trim() + "="
						+ keyValue.getValue().trim() + "&";
			}
			text = text.endsWith("&") ? text.subSequence(0,
					text.length() - 1).toString() : text;
			url = BaseURL.HTTP + buffer + "?" + UrlUtils.encode(text);
		} else {
			url = BaseURL.HTTP + buffer;
		}
		return url;
	}

	public static HTTPPostHelper putLike(String msisdn, String contentCode, String imei) {
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		// The "" + prefix stores the text "null" for a null argument rather than a null value.
		nameValuePairs.add(new BasicNameValuePair("MSISDN", ""+msisdn));
		nameValuePairs.add(new BasicNameValuePair("ContentCode", ""+contentCode));
		nameValuePairs.add(new BasicNameValuePair("IMEI", ""+imei));
		
		Log.w("MSISDN", msisdn);
		Log.w("ContentCode", contentCode);
		Log.w("IMEI", imei);
		
		return new HTTPPostHelper(AllApi.LIKE_URL, nameValuePairs);
	}
}
