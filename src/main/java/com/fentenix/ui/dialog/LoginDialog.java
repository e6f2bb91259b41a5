/*
 * Builds a login dialog around an account input view and prefills it from the first cached
 * account. It tracks whether the cached credential in savedDc stands for the input, via
 * usingSavedDc. Any text change clears usingSavedDc, and a touch-down on the input blanks the
 * password. Button clicks go to RegisterClickListener and LoginClickListener, which both receive
 * this instance. A back key press sets autoLogin to false.
 */
package com.fentenix.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.fentenix.openid.AccountBean;
import com.fentenix.openid.AccountCacheHelper;
import com.fentenix.pay.mobile.iapppaysecservice.utils.LogUtil;

import java.util.ArrayList;

public class LoginDialog {
	private static final String TAG = LoginDialog.class.getSimpleName();
	
	/** 自动登录标志 */
	public boolean autoLogin = true;
	// 是否使用缓存的用户凭证
	public boolean usingSavedDc = false;
	public String savedDc;
	
	/** 对话框 */
	AppDialog dialog;
	/** 上下文 */
	Context context;
	/** 账号输入框 */
	AccountInputView inputView;
	
	// 账号缓存列表
	ArrayList<AccountBean> accountList;
	
	/** 设置回调 */
	public interface LoginCallback {
		public void login(int login_type_mode, String username, String userDC, boolean savedDC);
	}
	LoginCallback loginCallback = null;
	
	/** 创建登录对话框 
	 * @param cancelable 是否可取消对话框 **/
	public LoginDialog(Context ctx, boolean cancelable) {
		this.context = ctx;
		
		AppDialog.Builder dialog_builder = new AppDialog.Builder(context);
		inputView = new AccountInputView(context, 0);
		// 设置输入监听
		inputView.setInputTextWatcher(textWatcher);
		// 设置触碰监听
		inputView.setInputTouchListener(touchListener);
		
		dialog = dialog_builder.setTitle("爱贝登录")
	       		 .setView(inputView)
	       		 .setCancelable(cancelable)
	       		 .setNegativeButton(" 注册", new RegisterClickListener(this))
	       		 .setPositiveButton("登录", new LoginClickListener(this))
	       		 .create();
		
		// 对话框的返回键监听
		dialog.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only a long-press of search is consumed. Every other key, back included, returns
				// false so default dialog handling continues.
				if(keyCode==KeyEvent.KEYCODE_SEARCH&&event.isLongPress()){
				   return true;
				}
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					autoLogin = false;
				}
				return false;
			}
		});
		
		// 当前账号列表
		accountList = AccountCacheHelper.getInstance().getAcccountList(context);
		// 设置默认值
		if (accountList != null && accountList.size() > 0) {
			String userName = accountList.get(0).getusername();
			String userDC = accountList.get(0).getUserDc();
			if (userDC != null) {
				inputView.setUserName(userName);
				// The password box shows a fixed mask, not the credential; the real value is kept
				// in savedDc.
				inputView.setPassword("************");
				// Assigned after the fields are filled, so if those calls notify textWatcher, its
				// reset to false is overwritten here.
				usingSavedDc = true;
				savedDc = userDC;
			} else {
				inputView.setUserName(userName);
				inputView.setPassword("");
				usingSavedDc = false;
			}
			// The credential is logged only as a mask, or as null when absent.
			LogUtil.debug("userName:"+userName + "===dc:"+(userDC != null ? "************" : null));
		}
	}
	
	public final void show() {
		dialog.show();
	}
	
	public final void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	/** 设置回调 */
	public final void setLoginCallback(LoginCallback Callback) {
		this.loginCallback = Callback;
	}
	
	/** 消除回调引用 */
	public final void clearLoginCallback() {
		loginCallback = null;
	}
	
    private TextWatcher textWatcher = new TextWatcher() {
    	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    	public void onTextChanged(CharSequence s, int start, int before, int count) {}	
    	public void afterTextChanged(Editable s) {
    		// After any edit the shown text may no longer match the cached credential, so
    		// usingSavedDc is dropped until the dialog is rebuilt.
    		usingSavedDc = false;
		}
	}; 
	
	/** 触碰监听器 */
    private OnTouchListener touchListener = new OnTouchListener() {
		
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Clearing on touch-down removes the mask before typing. Returning false lets the
				// view still handle the touch normally.
				inputView.setPassword("");
				break;

			default:
				break;
			}
			return false;
		}
	};
}
