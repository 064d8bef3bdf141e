package com.brimenix.sricker.netactivity;

import android.util.Log;

import com.brimenix.sricker.util.HTTPHandler;
import com.brimenix.sricker.util.HTTPPostHelper;
import com.brimenix.sricker.util.HttpRequest;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;

public class PHPRequest {

	/**
	 * "POST" sends the params form-encoded, "GET" appends them as a query. Returns the reply as a
	 * JSONObject, or null when the request or the parsing fails.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			String reply;
			if (method.equals("POST")) {
				reply = HTTPHandler.GetPostDataFromURL(new HTTPPostHelper(url, params));
			} else {
				reply = HttpRequest.GetText(HttpRequest.getInputStreamForGetRequest(url + "?" + URLEncodedUtils.format(params, "UTF-8")));
			}
			return new JSONObject(reply);
		} catch (Exception e) {
			Log.i("PHPRequest", "" + e.getMessage());
			return null;
		}
	}
}
