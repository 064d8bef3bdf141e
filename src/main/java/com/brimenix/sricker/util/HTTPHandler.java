/*
 * Sends an HTTPPostHelper's name-value pairs, form-encoded, to its URL and returns the reply as
 * text; PHPRequest uses it for its POST path.
 */
package com.brimenix.sricker.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.client.utils.URLEncodedUtils;

public class HTTPHandler {

	/**
	 * Posts the helper's pairs form-encoded to its URL and returns the reply body.
	 */
	public static String GetPostDataFromURL(HTTPPostHelper helper) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(helper.getURL()).openConnection();
		// With output enabled the connection sends a body, so getOutputStream is allowed and the
		// request goes out as a POST.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(URLEncodedUtils.format(helper.getNvps(), "UTF-8").getBytes("UTF-8"));
		// The body is closed before the reply is read; getInputStream then throws an IOException
		// on an HTTP error status.
		out.close();
		return HttpRequest.GetText(connection.getInputStream());
	}
}
