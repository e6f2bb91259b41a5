/*
 * Builds a registration dialog around an account input view created with mode 1. Its button layout
 * is chosen by needConfirm. Clicks are handled by RegisterConfirmListener and
 * RegisterCancelListener, each given this instance. Callers may set and clear an optional
 * RegisterCallback.
 */
package com.fentenix.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

public class RegisterDialog {
	private static final String TAG = RegisterDialog.class.getSimpleName();
	
	/** 对话框 */
	private AppDialog dialog;
	/** 上下文 */
	Context context;
	/** 账号输入框 */
	AccountInputView inputView;
	/** 确定 */
	private DialogInterface.OnClickListener registerClickListener = new RegisterConfirmListener(this);
	/** 取消 */
	private DialogInterface.OnClickListener cancelClickListener = new RegisterCancelListener(this);
	/** 回调 */
	public interface RegisterCallback {
		public void register(boolean isSuccess, String userName, String userPassword);
	}
	RegisterCallback callback = null;
	/** 对话框构造器 */
	private AppDialog.Builder builder;
	
	/** 
	 * 创建注册对话框 
	 * @param cancelable 是否可取消
	 * @param needConfirm 是否需要确定操作 
	 **/
	public RegisterDialog(Context ctx, boolean cancelable, boolean needConfirm) {
		this.context = ctx;
		inputView = new AccountInputView(context, 1);
		
		// 创建对话框构造器
		builder = new AppDialog.Builder(context);
		// 设置标题和账号输入框
		builder.setTitle("爱贝注册").setView(inputView);
		// 是否可取消
		builder.setCancelable(cancelable);
		// 是否需要确定操作
		if (needConfirm) {
			builder.setNeutralButton("注册", registerClickListener);
		} else {
			builder.setPositiveButton("注册", registerClickListener).setNegativeButton("取消", cancelClickListener);
		}
		dialog = builder.create();
		// 监听返回键
		dialog.setOnKeyListener(new OnKeyListener() {
			public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only a long-press of search is consumed. Back, home and every other key return
				// false and fall through to default handling.
				if ((keyCode != KeyEvent.KEYCODE_BACK) && (keyCode != KeyEvent.KEYCODE_HOME)) {
					if (keyCode == KeyEvent.KEYCODE_SEARCH && event.isLongPress()) {
						return true;
					}
				}
				
				// 返回键退出
				return false;
			}
		});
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
	public final void setRegisterCallback(RegisterCallback callback) {
		this.callback = callback;
	}
	
	/** 消除回调引用 */
	public final void clearRegisterCallback() {
		callback = null;
	}
}
