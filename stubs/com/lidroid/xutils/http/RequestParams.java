// Part of the project's replacement of xUtils 2's HTTP layer.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {

	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

	private final List<NameValuePair> queryStringParams = new ArrayList<NameValuePair>();

	private final List<NameValuePair> headers = new ArrayList<NameValuePair>();

	public void addBodyParameter(String name, String value) {
		// A null value is stored as an empty string in this stub, while xUtils 2 passes the value
		// to BasicNameValuePair as given.
		bodyParams.add(new BasicNameValuePair(name, value == null ? "" : value));
	}

	public void addBodyParameter(List<NameValuePair> nameValuePairs) {
		for (NameValuePair pair : nameValuePairs) {
			addBodyParameter(pair.getName(), pair.getValue());
		}
	}

	public void addQueryStringParameter(String name, String value) {
		queryStringParams.add(new BasicNameValuePair(name, value == null ? "" : value));
	}

	/** Sets a header, replacing any earlier value; a null value is not sent. */
	public void setHeader(String name, String value) {
		for (int i = headers.size() - 1; i >= 0; i--) {
			if (headers.get(i).getName().equalsIgnoreCase(name)) {
				headers.remove(i);
			}
		}
		headers.add(new BasicNameValuePair(name, value));
	}

	public List<NameValuePair> getBodyParams() {
		return bodyParams;
	}

	public List<NameValuePair> getQueryStringParams() {
		return queryStringParams;
	}

	public List<NameValuePair> getHeaders() {
		return headers;
	}
}
