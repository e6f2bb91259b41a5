/*
 * Confirms registration in RegisterDialog: name and password need at least 6 characters and the
 * agreement must be accepted before the callback's register method receives them with true.
 */
package com.fentenix.ui.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.utils.StatUtil;

final class RegisterConfirmListener implements OnClickListener {
	/** 注册对话框 */
	final RegisterDialog registerDialog;
	
	/** 注册确定监听 */
	RegisterConfirmListener(RegisterDialog r) {
	    registerDialog = r;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		StatUtil.onEvent("24107", null);
		
		// Both checks run even if the first fails, so input that fails both shows two toasts in
		// turn.
		boolean check = true;
		
		// 校验账号密码长度
		if (registerDialog.inputView.getUserName().length() < 6 || 
				registerDialog.inputView.getPassword().length() < 6) {
			check = false;
			
			// 输入校验没有通过
			Toast.makeText(registerDialog.context, "用户名或密码至少6位，请重新输入", Toast.LENGTH_SHORT).show();
		}
		
		// 校验是否接受协议
	    if (!registerDialog.inputView.isAgreementAccepted()) {
	    	check = false;
	    	// 接受协议校验没有通过
	    	Toast.makeText(registerDialog.context, "您尚未接受服务协议", Toast.LENGTH_SHORT).show();
	    }
	    
		if (check) {
		    if(registerDialog.callback != null){
		    	// Name and password are read from the input view again at call time.
		    	registerDialog.callback.register(true, registerDialog.inputView.getUserName(), registerDialog.inputView.getPassword());
		    }
		}
	}
}
