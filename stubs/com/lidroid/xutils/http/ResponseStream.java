// Part of the project's replacement of xUtils 2's HTTP layer.
package com.lidroid.xutils.http;

import java.io.IOException;

/** The answer of a synchronous request, its body already read. */
public class ResponseStream {

	private final String body;

	private final int statusCode;

	public ResponseStream(String body, int statusCode) {
		this.body = body;
		this.statusCode = statusCode;
	}

	public String readString() throws IOException {
		return body;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
