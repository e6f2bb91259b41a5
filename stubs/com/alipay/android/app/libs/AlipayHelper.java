// Plain stand-in for the Alipay SDK helper: no payment is made, it reports unpaid to the
// activity it was given unless a test has called setAnswerPaid(true).
package com.alipay.android.app.libs;

import com.meltevo.platform.activity.CYAlipayActivity;
import com.meltevo.platform.model.CYOrderInfo;

public class AlipayHelper {

	private static boolean answerPaid = false;

	private final CYAlipayActivity activity;

	/** For tests only: make the service answer paid. */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public AlipayHelper(CYAlipayActivity activity) {
		this.activity = activity;
	}

	public void alipay(CYOrderInfo orderInfo, String orderid) {
		if (answerPaid) {
			activity.callbackSuccess();
		} else {
			activity.callbackError();
		}
	}
}
