// Part of the project's replacement of xUtils 2's HTTP layer.
package com.lidroid.xutils.http;

import java.io.IOException;

/** The answer of a synchronous request, its body already read. */
public class ResponseStream {

	private final String body;

	public ResponseStream(String body) {
		this.body = body;
	}

	public String readString() throws IOException {
		return body;
	}
}
