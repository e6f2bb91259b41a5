// Part of the project's replacement of xUtils 2's HTTP layer.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	private static final String TAG = "xUtils";

	public static void d(String content) {
		Log.d(TAG, content);
	}
}
