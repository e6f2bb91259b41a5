/*
 * Vertical form built in code, with a single-line username field, a masked password field and, for
 * registration only, an agreement checkbox. Callers read and prefill the fields through getters
 * and setters and can watch the password field.
 */
package com.fentenix.ui.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

/** 账号输入框：用户名、密码，注册时附带服务协议勾选 */
public class AccountInputView extends LinearLayout {
	/** 用户名输入框 */
	private EditText userNameEdit;
	/** 密码输入框 */
	private EditText passwordEdit;
	/** 服务协议勾选框（仅注册） */
	private CheckBox agreementBox;

	/** @param type 0 登录，1 注册 */
	public AccountInputView(Context context, int type) {
		super(context);
		setOrientation(VERTICAL);

		userNameEdit = new EditText(context);
		userNameEdit.setHint("用户名");
		userNameEdit.setSingleLine(true);
		addView(userNameEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		passwordEdit = new EditText(context);
		passwordEdit.setHint("密码");
		passwordEdit.setSingleLine(true);
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		addView(passwordEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Any value other than 1 builds the login form, so agreementBox stays null.
		if (type == 1) {
			agreementBox = new CheckBox(context);
			agreementBox.setText("我已阅读并同意服务协议");
			addView(agreementBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	public String getUserName() {
		return userNameEdit.getText().toString();
	}

	public String getPassword() {
		return passwordEdit.getText().toString();
	}

	public void setUserName(String userName) {
		userNameEdit.setText(userName);
	}

	public void setPassword(String password) {
		passwordEdit.setText(password);
	}

	/** 是否已勾选服务协议，登录框没有协议 */
	public boolean isAgreementAccepted() {
		// The null check makes login forms report false rather than throw.
		return agreementBox != null && agreementBox.isChecked();
	}

	/** 监听密码输入 */
	public void setInputTextWatcher(TextWatcher watcher) {
		// Watchers accumulate: each call adds another one rather than replacing the previous one.
		passwordEdit.addTextChangedListener(watcher);
	}

	/** 监听密码框触碰 */
	public void setInputTouchListener(View.OnTouchListener listener) {
		// Unlike the text watcher, this replaces any earlier touch listener on the password field.
		passwordEdit.setOnTouchListener(listener);
	}
}
