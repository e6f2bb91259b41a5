/*
 * Handles the login button of LoginDialog: it records a stat event, hides the soft keyboard, and
 * checks that name and password each have at least 6 characters. On success it passes them to the
 * dialog's login callback with action 0.
 */
package com.fentenix.ui.dialog;

import android.app.Service;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.utils.StatUtil;

final class LoginClickListener implements OnClickListener {
	final LoginDialog loginDialog;

	LoginClickListener(LoginDialog login) {
	    loginDialog = login;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		StatUtil.onEvent("24101", null);
		// 关闭输入法键盘
	    InputMethodManager imn = (InputMethodManager) loginDialog.context.getSystemService(Service.INPUT_METHOD_SERVICE);
	    // Only a focused view can supply the window token needed to hide the keyboard.
	    View v = loginDialog.dialog.getCurrentFocus();
	    if(v != null){
	    	imn.hideSoftInputFromWindow(v.getWindowToken(), 0);
	    }
	    
	    String userName = loginDialog.inputView.getUserName();
	    // When the dialog is using its saved value, savedDc replaces whatever was typed in the
	    // password field.
	    String userDC = loginDialog.usingSavedDc ? loginDialog.savedDc : loginDialog.inputView.getPassword();
	    
	    boolean check = true; 
	    if (userName.length() < 6 || userDC.length() < 6) {
	    	check = false;
	    	
	    	// 输入校验没有通过
	    	Toast.makeText(loginDialog.context, "用户名或密码至少6位，请重新输入", Toast.LENGTH_SHORT).show();
	    }
	    
	    // 校验成功
	    if (check) {
	    	if(loginDialog.loginCallback!=null){
	    		loginDialog.loginCallback.login(0, userName, userDC, loginDialog.usingSavedDc);
	    	}
	    }
	}
}
