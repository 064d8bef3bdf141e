/*
 * A value object pairing a target URL with form name/value pairs for a POST, as returned by
 * AllURL.putLike. The constructor and setters keep the caller's list reference, so later edits to
 * that list show through.
 */
package com.brimenix.sricker.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class HTTPPostHelper {

	private String URL = "";
	private List<NameValuePair> nvps = new ArrayList<NameValuePair>();

	
	public HTTPPostHelper(String url, List<NameValuePair> namevalues){
	
		this.URL  = url;
		this.nvps = namevalues;
	}
	
	
	public String getURL() {
		return URL;
	}
	public void setURL(String uRL) {
		URL = uRL;
	}
	public List<NameValuePair> getNvps() {
		return nvps;
	}
	public void setNvps(List<NameValuePair> nvps) {
		this.nvps = nvps;
	}
	
	
	
}
