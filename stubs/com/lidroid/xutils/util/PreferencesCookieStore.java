// Part of the project's replacement of xUtils 2's HTTP layer.
package com.lidroid.xutils.util;

import org.apache.http.impl.client.BasicCookieStore;

/** Cookies kept in memory; only getCookies() is used. */
public class PreferencesCookieStore extends BasicCookieStore {

	private static final long serialVersionUID = 1L;
}
