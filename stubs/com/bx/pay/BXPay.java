// Plain stand-in for the wiipay SMS pay service: no SMS is sent, every pay answers "fail"
// unless a test has called setAnswerPaid(true).
package com.bx.pay;

import android.content.Context;

import com.bx.pay.backinf.PayCallback;

import java.util.HashMap;
import java.util.Map;

public class BXPay {

	private static boolean answerPaid = false;

	private Map<String, String> devPrivate;

	/** For tests only: make the service answer "success". */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public BXPay(Context context) {
	}

	public void setDevPrivate(Map<String, String> devPrivate) {
		this.devPrivate = devPrivate;
	}

	public void pay(String payCode, PayCallback callback) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("result", answerPaid ? "success" : "fail");
		result.put("payCode", payCode);
		result.put("logCode", devPrivate != null ? devPrivate.get("orderid") : null);
		callback.pay(result);
	}
}
