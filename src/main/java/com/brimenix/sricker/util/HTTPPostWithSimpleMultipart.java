/*
 * A holder like HTTPPostHelper, pairing a URL with a SimpleMultipartEntity body. The constructor
 * replaces the default entity with whatever is passed, even null.
 */
package com.brimenix.sricker.util;

public class HTTPPostWithSimpleMultipart {

	private String URL = "";
	private SimpleMultipartEntity entity = new SimpleMultipartEntity();

	
	public HTTPPostWithSimpleMultipart(String url, SimpleMultipartEntity namevalues){
	
		this.URL  = url;
		this.entity = namevalues;
	}
	
	
	public String getURL() {
		return URL;
	}
	public void setURL(String uRL) {
		URL = uRL;
	}
	public SimpleMultipartEntity getEntity() {
		return entity;
	}
	public void setEntity(SimpleMultipartEntity entity) {
		this.entity = entity;
	}
	
	
	
}
