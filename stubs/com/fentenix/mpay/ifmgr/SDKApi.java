// Plain stand-in for the Fentenix pay service: no payment is made, every pay answers unpaid
// (1002) unless a test has called setAnswerPaid(true).
package com.fentenix.mpay.ifmgr;

import android.app.Activity;

public class SDKApi {

	private static boolean answerPaid = false;

	/** For tests only: make the service answer paid (1001, with the signed order). */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public static void preGettingData(Activity activity) {
	}

	public static void startPay(Activity activity, String signedOrder, IPayResultCallback callback) {
		if (answerPaid) {
			callback.onPayResult(1001, signedOrder, "paid");
		} else {
			callback.onPayResult(1002, null, "unpaid");
		}
	}
}
