/*
 * Handles the register button of LoginDialog: after recording a stat event and hiding the soft
 * keyboard, it calls the login callback with action 1 and no name or password, so no input is
 * checked here.
 */
package com.fentenix.ui.dialog;

import android.app.Service;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fentenix.pay.mobile.iapppaysecservice.utils.StatUtil;

final class RegisterClickListener implements OnClickListener{
	
	final LoginDialog loginDialog;
	
	RegisterClickListener(LoginDialog l){
		loginDialog = l;
	}

	public final void onClick(DialogInterface dialog, int which) {
		StatUtil.onEvent("24105", null);
		// 关闭输入法键盘
	    InputMethodManager imn = (InputMethodManager) loginDialog.context.getSystemService(Service.INPUT_METHOD_SERVICE);
	    View v = loginDialog.dialog.getCurrentFocus();
	    if(v != null){
	    	imn.hideSoftInputFromWindow(v.getWindowToken(), 0);
	    }
		if(loginDialog.loginCallback!=null){
	    	// The usingSavedDc flag is passed through unchanged.
	    	loginDialog.loginCallback.login(1, null, null, loginDialog.usingSavedDc);
	    }
	}
}
