/*
 * Sends debug messages to the Android log under one fixed tag.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "fentenix";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}
}
