/*
 * Hosts three panels (login, register, and quick register or password update) in one layout and
 * shows only one of them at a time. The integer codes in mHistoryStack drive navigation between
 * the panels. Each panel's button validates its fields and calls HttpRequestHelper; the async
 * callbacks parse the JSON reply into CYUserInfo. On a status of 1, the user is stored in
 * CYPlatformControl.gsUserInfo and in its saved history, and listeners held by CYPlatformService
 * are told the result, usually followed by finish(). The back key and the skip button also report
 * to the login listener.
 */
package com.meltevo.platform.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meltevo.platform.CYPlatformControl;
import com.meltevo.platform.CYPlatformService;
import com.meltevo.platform.api.HttpRequestHelper;
import com.meltevo.platform.api.IApiCallBack;
import com.meltevo.platform.model.CYUserInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Stack;

public class CYAccountActivity extends CYBaseActivity {

	/**
	 * Panel codes are pushed on mHistoryStack and dispatched by showView, where any other value
	 * falls back to the login panel.
	 */
	private static final int SHOW_VIEW_LOGIN = 0;

	private static final int SHOW_VIEW_REGISTER = 1;

	private static final int SHOW_VIEW_QUICK_REGISTER = 2;

	// Views shown so far, used for back navigation
	private Stack<Integer> mHistoryStack;

	/**
	 * Root of the login panel; its child controls are looked up inside it rather than in the whole
	 * activity.
	 */
	private View viewLogin;

	private EditText etLogninUsername;

	private EditText etLogninPassword;

	/**
	 * Saved accounts from CYPlatformControl; only the first entry is read, to prefill the login
	 * form.
	 */
	private ArrayList<CYUserInfo> mLoginInfoList;

	private Button btnLogin;

	private Button btnLoginRegister;

	private Button btnLoginQuickRegister;

	private View viewRegister;

	private EditText etRegisterUsername;

	private EditText etRegisterPassword;

	private EditText etRegisterConfirmPassword;

	private Button btnRegister;

	private LinearLayout llRegisterBack;

	private View viewQuickRegister;

	/**
	 * Row that shows the generated username; it is hidden when an account that is not
	 * quick-registered is changing its password.
	 */
	private LinearLayout llQuickRegisterUsername;

	private TextView tvQuickRegisterUsername;

	private EditText etQuickRegisterUsername;

	private EditText etQuickRegisterPassword;

	private EditText etQuickRegisterConfirmPassword;

	private Button btnQuickRegister;

	/**
	 * Lets a quick-registered user skip choosing a password and leave with the current account.
	 */
	private Button btnQuickRegisterAfter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public String getContentView() {
		return "cy_activity_account";
	}

	@Override
	public void initView() {
		super.initView();

		// The stack must exist before showNextView so the first panel becomes its bottom entry;
		// onKeyDown treats a size of 1 as being on that first panel.
		mHistoryStack = new Stack<Integer>();
		// All three panels must be looked up before showView runs, because it sets the visibility
		// of each one.
		initLoginView();
		initRegisterView();
		initQuickRegisterView();
		// Despite its name, the "isLogin" extra carries a panel code and defaults to login when
		// absent; for example, 2 opens the quick register panel directly with a stack of [2].
		showNextView(getIntent().getIntExtra("isLogin", SHOW_VIEW_LOGIN));
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	/**
	 * Drops the current panel and shows the one beneath it, so a stack of [0,1] becomes [0] and
	 * login shows. With a single entry nothing happens, so the first panel is never popped.
	 */
	private void showPrevView() {
		if (this.mHistoryStack != null && this.mHistoryStack.size() > 1) {
			this.mHistoryStack.pop();
			showView(this.mHistoryStack.lastElement());
		}
	}

	/**
	 * Records the panel before showing it so back navigation can return to the previous one.
	 */
	private void showNextView(int showView) {
		if (this.mHistoryStack != null) {
			this.mHistoryStack.push(showView);
		}
		showView(showView);
	}

	/**
	 * Hiding all three first guarantees that exactly one panel is visible after the switch.
	 */
	private void showView(int showViewCode) {
		this.viewLogin.setVisibility(View.GONE);
		this.viewRegister.setVisibility(View.GONE);
		this.viewQuickRegister.setVisibility(View.GONE);

		switch (showViewCode) {
		case SHOW_VIEW_LOGIN:
			this.viewLogin.setVisibility(View.VISIBLE);
			break;
		case SHOW_VIEW_REGISTER:
			this.viewRegister.setVisibility(View.VISIBLE);
			break;
		case SHOW_VIEW_QUICK_REGISTER:
			this.viewQuickRegister.setVisibility(View.VISIBLE);
			break;
		default:
			this.viewLogin.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Wires the login panel: the login button submits the form, register pushes the register
	 * panel, and quick register calls the server at once with no form.
	 */
	private void initLoginView() {
		this.viewLogin = this.findViewById(fetchId("gs_account_login"));
		this.etLogninUsername = (EditText) this.viewLogin
				.findViewById(fetchId("gs_account_login_username_et"));
		this.etLogninPassword = (EditText) this.viewLogin
				.findViewById(fetchId("gs_account_login_password_et"));

		this.mLoginInfoList = CYPlatformControl.getInstance().getHistoryLoginInfo(
				this);

		// Both fields come from the first saved entry; a null or empty list leaves them blank.
		if (this.mLoginInfoList != null && this.mLoginInfoList.size() > 0) {
			this.etLogninUsername
					.setText(this.mLoginInfoList.get(0).getUsername());
			this.etLogninPassword.setText(this.mLoginInfoList.get(0)
					.getPassword());
		}

		this.btnLogin = (Button) this.viewLogin
				.findViewById(fetchId("gs_account_login_btn"));
		this.btnLoginRegister = (Button) this.viewLogin
				.findViewById(fetchId("gs_account_login_register_btn"));

		this.btnLoginQuickRegister = (Button) this.viewLogin
				.findViewById(fetchId("gs_account_login_quick_register_btn"));

		this.btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gsLogin();
			}
		});

		this.btnLoginRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showNextView(SHOW_VIEW_REGISTER);
			}
		});

		this.btnLoginQuickRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gsQuickRegister();
			}
		});
	}

	private void initRegisterView() {
		this.viewRegister = this.findViewById(fetchId("gs_account_register"));
		this.etRegisterUsername = (EditText) this.viewRegister
				.findViewById(fetchId("gs_account_register_username_et"));
		this.etRegisterPassword = (EditText) this.viewRegister
				.findViewById(fetchId("gs_account_register_password_et"));
		this.etRegisterConfirmPassword = (EditText) this.viewRegister
				.findViewById(fetchId("gs_account_register_confirm_password_et"));

		this.btnRegister = (Button) this.viewRegister
				.findViewById(fetchId("gs_account_register_btn"));

		this.llRegisterBack = (LinearLayout) this.viewRegister
				.findViewById(fetchId("gs_account_register_back_ll"));

		this.btnRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gsRegister();
			}
		});

		this.llRegisterBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPrevView();
			}
		});
	}

	/**
	 * How this panel is set up depends on gsUserInfo as it stands when the activity is created;
	 * with no current user, the layout defaults stay.
	 */
	private void initQuickRegisterView() {
		this.viewQuickRegister = this.findViewById(fetchId("gs_account_quick_register"));
		this.llQuickRegisterUsername = (LinearLayout) this.viewQuickRegister
				.findViewById(fetchId("gs_account_quick_register_username_ll"));
		this.tvQuickRegisterUsername= (TextView) this.viewQuickRegister
				.findViewById(fetchId("gs_account_quick_register_username_tv"));
		
		this.etQuickRegisterUsername = (EditText) this.viewQuickRegister
				.findViewById(fetchId("gs_account_quick_register_username_et"));
		this.etQuickRegisterPassword = (EditText) this.viewQuickRegister
				.findViewById(fetchId("gs_account_quick_register_password_et"));
		this.etQuickRegisterConfirmPassword = (EditText) this.viewQuickRegister
				.findViewById(fetchId("gs_account_quick_register_passwords_et"));

		this.btnQuickRegister = (Button) this.viewQuickRegister
				.findViewById(fetchId("gs_account_quick_register_btn"));
		this.btnQuickRegisterAfter = (Button) this.viewQuickRegister
				.findViewById(fetchId("gs_account_quick_register_after_btn"));

		this.btnQuickRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gsUpdate();
			}
		});

		this.btnQuickRegisterAfter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes first, then reports the current global user to the login listener, or an
				// error when there is none.
				finish();
				if (CYPlatformControl.getInstance().gsUserInfo == null) {
					callbackError();
				} else {
					callbackSuccess(CYPlatformControl.getInstance().gsUserInfo);
				}
			}
		});

		if (CYPlatformControl.getInstance().gsUserInfo != null) {
			this.tvQuickRegisterUsername.setText(CYPlatformControl.getInstance().gsUserInfo
					.getUsername());

			String quickReg = CYPlatformControl.getInstance().gsUserInfo
					.getIsQuickReg();
			
			// A non-null isQuickReg other than "1" means an ordinary account changing its
			// password. The skip button and username row are hidden, and the hints change. The
			// hidden username field is filled with the current name so gsUpdate's empty check
			// passes. A null value or "1" takes the else branch and shows both the row and the
			// skip button.
			if (quickReg != null && !quickReg.equals("1")) {
				this.btnQuickRegisterAfter.setVisibility(View.GONE);

				String newPassword = this
						.getString(fetchString("gs_account_update_new_password"));
				String newPasswords = this
						.getString(fetchString("gs_account_update_new_passwords"));
				this.etQuickRegisterPassword.setHint(newPassword);
				this.etQuickRegisterConfirmPassword.setHint(newPasswords);

				this.llQuickRegisterUsername.setVisibility(View.GONE);
				this.etQuickRegisterUsername
						.setText(CYPlatformControl.getInstance().gsUserInfo
								.getUsername());
			} else {
				this.llQuickRegisterUsername.setVisibility(View.VISIBLE);
				this.btnQuickRegisterAfter.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Checks the username before the password so only one toast appears, then logs in; the
	 * progress dialog opens in onStart and closes in both outcomes.
	 */
	private void gsLogin() {
		final String username = this.etLogninUsername.getText().toString();
		final String password = this.etLogninPassword.getText().toString();
		if (TextUtils.isEmpty(username)) {
			showToast("gs_account_username_not_null");
			return;
		} else if (TextUtils.isEmpty(password)) {
			showToast("gs_account_password_not_null");
			return;
		}

		HttpRequestHelper.login(username, password, new IApiCallBack() {

			@Override
			public void onStart() {
				showProgressDialog("gs_account_login_loading");
			}

			@Override
			public void onLoading(long count, long current,
					boolean isUploading) {
				LogUtils.d("login loading：" + current / count);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				closeProgressDialog();
				String result = responseInfo.result;
				LogUtils.d("login result：" + result);
				// fastjson maps the reply onto CYUserInfo; a status of 1 counts as success, and
				// any other status leaves the activity open.
				CYUserInfo userinfo = JSON.parseObject(result, CYUserInfo.class);
				LogUtils.d("login result：" + userinfo);

				if (userinfo != null && userinfo.getStatus() == 1) {
					// The typed password is attached before storing, so the saved history holds
					// what initLoginView later prefills. The same object is then given a blank
					// password before it reaches the listener.
					userinfo.setPassword(password);
					CYPlatformControl.getInstance().gsUserInfo = userinfo;
					CYPlatformControl.getInstance().addUserInfo(
							CYAccountActivity.this, userinfo);
					if (null != CYPlatformService.getInstance().mOnLoginListener) {
						userinfo.setPassword("");
						CYPlatformService.getInstance().mOnLoginListener
								.loginCallback(1, userinfo);
					}

					finish();
				}

				// The server message is toasted for every parsed reply, on success as well as
				// failure, even after finish() has been called.
				if (userinfo != null && userinfo.getMsg() != null) {
					showToastMsg(userinfo.getMsg());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				closeProgressDialog();
				LogUtils.d("login error：" + msg);
				// A transport failure reports code 0 with no user and leaves the form open for
				// another try.
				if (null != CYPlatformService.getInstance().mOnLoginListener) {
					CYPlatformService.getInstance().mOnLoginListener
							.loginCallback(0, null);
				}
			}
		});
	}

	/**
	 * Like login, but the two passwords must match. An empty confirmation with a filled password
	 * falls into the mismatch case; for example, "abc" against "" shows the mismatch toast.
	 */
	private void gsRegister() {
		final String username = this.etRegisterUsername.getText().toString();
		final String password = this.etRegisterPassword.getText().toString();
		final String confirmPassword = this.etRegisterConfirmPassword.getText()
				.toString();

		if (TextUtils.isEmpty(username)) {
			showToast("gs_account_username_not_null");
			return;
		} else if (TextUtils.isEmpty(password)) {
			showToast("gs_account_password_not_null");
			return;
		} else if (!password.equals(confirmPassword)) {
			showToast("gs_account_two_passwords_dont_match");
			return;
		}

		HttpRequestHelper.registe(username, password, new IApiCallBack() {

			@Override
			public void onStart() {
				showProgressDialog("gs_account_registe_loading");
			}

			@Override
			public void onLoading(long count, long current,
					boolean isUploading) {
				LogUtils.d("register loading:" + current / count);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				closeProgressDialog();
				String result = responseInfo.result;
				LogUtils.d("register result：" + result);

				CYUserInfo userinfo = JSON.parseObject(result, CYUserInfo.class);

				if (userinfo != null && userinfo.getStatus() == 1) {
					userinfo.setPassword(password);
					CYPlatformControl.getInstance().gsUserInfo = userinfo;
					CYPlatformControl.getInstance().addUserInfo(
							CYAccountActivity.this, userinfo);
					if (null != CYPlatformService.getInstance().mOnLoginListener) {
						userinfo.setPassword("");
						CYPlatformService.getInstance().mOnLoginListener
								.loginCallback(1, userinfo);
					}
					finish();
				}

				if (userinfo != null && userinfo.getMsg() != null) {
					showToastMsg(userinfo.getMsg());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				closeProgressDialog();
				// Unlike the other failure paths, a registration failure reports the error but
				// does not close the activity.
				callbackError();
			}
		});
	}

	/**
	 * Sends no input, so the server creates the account. On success the user is stored without a
	 * local password, the generated name is shown, and the quick register panel is pushed so the
	 * user can set a password or skip.
	 */
	private void gsQuickRegister() {
		HttpRequestHelper.quickRegister(new IApiCallBack() {

			@Override
			public void onStart() {
				showProgressDialog("gs_account_registe_loading");
			}

			@Override
			public void onLoading(long count, long current,
					boolean isUploading) {
				LogUtils.d("register loading:" + current / count);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				closeProgressDialog();
				String result = responseInfo.result;
				LogUtils.d("register result：" + result);

				CYUserInfo userinfo = JSON.parseObject(result, CYUserInfo.class);

				if (userinfo != null && userinfo.getStatus() == 1) {
					CYPlatformControl.getInstance().gsUserInfo = userinfo;
					CYPlatformControl.getInstance().addUserInfo(
							CYAccountActivity.this, userinfo);
					tvQuickRegisterUsername.setText(userinfo.getUsername());
					// Pushing rather than replacing means back from the quick register panel
					// returns to login.
					showNextView(SHOW_VIEW_QUICK_REGISTER);
				}

				if (userinfo != null && userinfo.getMsg() != null) {
					showToastMsg(userinfo.getMsg());
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				closeProgressDialog();
				// A failed quick registration reports the error and closes the activity.
				callbackError();

				finish();
			}
		});

	}

	/**
	 * Runs four checks in order; an empty confirmation gets the password-empty toast rather than
	 * the mismatch one. The username comes from the hidden field for an ordinary account or from
	 * the visible field after quick registration.
	 */
	private void gsUpdate() {
		final String username = this.etQuickRegisterUsername.getText()
				.toString();
		final String password = this.etQuickRegisterPassword.getText()
				.toString();
		final String confirmPassword = this.etQuickRegisterConfirmPassword
				.getText().toString();

		if (TextUtils.isEmpty(username)) {
			showToast("gs_account_username_not_null");
			return;
		} else if (TextUtils.isEmpty(password)) {
			showToast("gs_account_password_not_null");
			return;
		} else if (TextUtils.isEmpty(confirmPassword)) {
			showToast("gs_account_password_not_null");
			return;
		} else if (!password.equals(confirmPassword)) {
			showToast("gs_account_two_passwords_dont_match");
			return;
		}

		HttpRequestHelper.update(username, password, new IApiCallBack() {

			@Override
			public void onStart() {
				showProgressDialog("gs_account_update_loading");
			}

			@Override
			public void onLoading(long count, long current,
					boolean isUploading) {
				LogUtils.d("register loading:" + current / count);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				closeProgressDialog();
				String result = responseInfo.result;
				LogUtils.d("register result：" + result);

				CYUserInfo userinfo = JSON.parseObject(result, CYUserInfo.class);

				if (userinfo != null && userinfo.getStatus() == 1) {
					userinfo.setPassword(password);
					CYPlatformControl.getInstance().gsUserInfo = userinfo;
					CYPlatformControl.getInstance().addUserInfo(
							CYAccountActivity.this, userinfo);

					// On success the update listener gets 1. The activity then finishes and the
					// login listener also receives the user, with a blank password, through
					// callbackSuccess.
					if (null != CYPlatformService.getInstance().mOnUpdateListener) {
						userinfo.setPassword("");
						CYPlatformService.getInstance().mOnUpdateListener
								.updateCallback(1);
					}

					finish();
					userinfo.setPassword("");
					callbackSuccess(userinfo);
				}

				if (userinfo != null && userinfo.getMsg() != null) {
					showToastMsg(userinfo.getMsg());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				closeProgressDialog();
				LogUtils.d("register error：" + msg);

				// On failure the update listener gets 0, the activity closes, and the login
				// listener receives the error too.
				if (null != CYPlatformService.getInstance().mOnUpdateListener) {
					CYPlatformService.getInstance().mOnUpdateListener
							.updateCallback(0);
				}
				finish();

				callbackError();
			}
		});

	}

	/**
	 * With more than one panel on the stack, back steps to the previous panel and consumes the
	 * key. With exactly one, the login state is reported and the key falls through to the default
	 * handling, which normally closes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && this.mHistoryStack != null
				&& this.mHistoryStack.size() > 1) {
			showPrevView();
			return true;
		}
		// Leaving from the first view reports the current login state
		if (keyCode == KeyEvent.KEYCODE_BACK && this.mHistoryStack != null
				&& this.mHistoryStack.size() == 1) {
			if (CYPlatformControl.getInstance().gsUserInfo == null) {
				callbackError();
			} else {
				callbackSuccess(CYPlatformControl.getInstance().gsUserInfo);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reports code 1 with the given user to the login listener, if one is registered; otherwise it
	 * does nothing.
	 */
	public void callbackSuccess(CYUserInfo userinfo) {
		if (null != CYPlatformService.getInstance().mOnLoginListener) {
			CYPlatformService.getInstance().mOnLoginListener
					.loginCallback(1, userinfo);
		}
	}

	/**
	 * Reports code 0 and a null user to the login listener, if one is registered.
	 */
	public void callbackError() {
		if (null != CYPlatformService.getInstance().mOnLoginListener) {
			CYPlatformService.getInstance().mOnLoginListener
					.loginCallback(0, null);
		}
	}
}
