// Stand-in for the array-management library (simulated arrays): how to connect to an array: its management addresses and password.
package com.loem.devicemgt.model;

import java.util.ArrayList;
import java.util.List;

public class ArrayMetaData {
	private final List<String> urls = new ArrayList<String>();
	private String passwd;

	public void addUrl(String url) {
		urls.add(url);
	}

	public List<String> getUrls() {
		return urls;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}
}
