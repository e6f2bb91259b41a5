/*
 * Records statistics events only as info lines in the Android log.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.util.Log;

/** 统计事件 */
public class StatUtil {
	private static final String TAG = "StatUtil";

	public static void onEvent(String eventId, String value) {
		Log.i(TAG, "event " + eventId + ", value " + value);
	}
}
