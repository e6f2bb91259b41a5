// Part of the project's replacement of xUtils 2's HTTP layer.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		/**
		 * Only GET and POST here. xUtils also lists PUT, DELETE and other methods.
		 */
		GET, POST
	}
}
