/*
 * Dialog button handler that reports a cancelled registration to the register dialog's callback.
 * It passes false and null credentials, and does nothing when no callback is set.
 */
package com.fentenix.ui.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class RegisterCancelListener implements OnClickListener {
	/** 注册对话框 */
	final RegisterDialog registerDialog;
	
	/** 注册取消监听 */
	RegisterCancelListener(RegisterDialog r) {
		registerDialog = r;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		// 通知调用方注册已取消
		if (registerDialog.callback != null) {
			registerDialog.callback.register(false, null, null);
		}
	}
}
