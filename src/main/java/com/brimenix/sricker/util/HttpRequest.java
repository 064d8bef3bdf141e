/*
 * Opens a GET stream for a URL string and reads any stream to its end as UTF-8 text. PHPRequest
 * chains the two, and HTTPHandler and CallerMSISDNDetector use GetText.
 */
package com.brimenix.sricker.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.commons.io.IOUtils;
import org.apache.http.client.ClientProtocolException;

public class HttpRequest {

	public static InputStream getInputStreamForGetRequest(String url)
			throws ClientProtocolException, IOException, URISyntaxException {
		// The string is parsed as a URI first, so illegal characters such as an unencoded space
		// throw URISyntaxException before any connection is made.
		return new URI(url).toURL().openConnection().getInputStream();
	}

	/**
	 * Reads the stream to its end as UTF-8 text and closes it.
	 */
	public static String GetText(InputStream in) throws IOException {
		try {
			return IOUtils.toString(in, "UTF-8");
		} finally {
			// The close sits in finally, so the stream is released even when reading fails.
			in.close();
		}
	}
}
