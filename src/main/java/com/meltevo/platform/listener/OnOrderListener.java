/*
 * Callback that receives the payment result code and the order concerned.
 */
package com.meltevo.platform.listener;

import com.meltevo.platform.model.CYOrderInfo;

public interface OnOrderListener {
	/** code: 1 支付成功, 0 失败 */
	public void orderCallback(int code, CYOrderInfo order);
}
