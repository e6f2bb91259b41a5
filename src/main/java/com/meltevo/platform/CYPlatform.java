/*
 * Entry point of the Meltevo platform SDK. Static init records the app and source IDs in
 * CYPlatformService and reports the start to the server. login and placeOrder store their listener
 * in that shared service and then open the account or pay Activity, which is expected to report
 * back through the stored listener. logout, loginResult and payResult send requests through
 * HttpRequestHelper. Only logout acts on the reply; the other two just log it.
 */
package com.meltevo.platform;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.meltevo.platform.activity.CYAccountActivity;
import com.meltevo.platform.activity.CYPayActivity;
import com.meltevo.platform.api.HttpRequestHelper;
import com.meltevo.platform.api.IApiCallBack;
import com.meltevo.platform.listener.OnLoginListener;
import com.meltevo.platform.listener.OnLogoutListener;
import com.meltevo.platform.listener.OnOrderListener;
import com.meltevo.platform.model.CYAppInfo;
import com.meltevo.platform.model.CYLoginResult;
import com.meltevo.platform.model.CYOrderInfo;
import com.meltevo.platform.model.CYPayResult;
import com.meltevo.platform.model.CYUserInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

public class CYPlatform {

	private static CYPlatform sInstance;

	public static synchronized CYPlatform getInstance() {
		if (sInstance == null) {
			sInstance = new CYPlatform();
		}
		return sInstance;
	}

	/** 初始化SDK，向平台报告应用和设备 */
	public static void init(Activity activity, CYAppInfo appInfo) {
		// The IDs are written to the shared service before the init request is sent. The activity
		// argument is not read.
		CYPlatformService.getInstance().appId = appInfo.getAppId();
		CYPlatformService.getInstance().sourceId = appInfo.getSourceId();
		HttpRequestHelper.init(logged("init"));
	}

	/** 打开登录界面 */
	public void login(Activity activity, OnLoginListener listener) {
		// Only one login listener is held. A second login before the first finishes replaces the
		// first listener.
		CYPlatformService.getInstance().mOnLoginListener = listener;
		activity.startActivity(new Intent(activity, CYAccountActivity.class));
	}

	public void logout(Activity activity, final OnLogoutListener listener) {
		HttpRequestHelper.logout(new IApiCallBack() {

			@Override
			public void onStart() {
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The reply body is parsed with fastjson into CYUserInfo, the same type that is
				// used for user data.
				CYUserInfo result = JSON.parseObject(responseInfo.result, CYUserInfo.class);
				// A status of 1 clears the current user held in CYPlatformControl. A null parse
				// result or any other status reports 0, and so does a network failure. The
				// listener must not be null.
				if (result != null && result.getStatus() == 1) {
					CYPlatformControl.getInstance().gsUserInfo = null;
					listener.logoutCallback(1);
				} else {
					listener.logoutCallback(0);
				}
			}

			@Override
			public void onFailure(HttpException e, String msg) {
				listener.logoutCallback(0);
			}
		});
	}

	/** 打开支付界面 */
	public void placeOrder(Activity activity, CYOrderInfo orderInfo, OnOrderListener listener) {
		CYPlatformService.getInstance().mOnOrderListener = listener;
		Intent intent = new Intent(activity, CYPayActivity.class);
		// CYOrderInfo is Serializable, so it can travel as an Intent extra to the pay Activity.
		intent.putExtra(CYPayActivity.GS_ORDER_INFO, orderInfo);
		activity.startActivity(intent);
	}

	/** 上传登录信息 */
	public void loginResult(CYLoginResult loginResult) {
		HttpRequestHelper.getLoginResult(loginResult, logged("loginResult"));
	}

	/** 上传支付信息 */
	public void payResult(CYPayResult payResult) {
		HttpRequestHelper.getPayResult(payResult, logged("payResult"));
	}

	/** 只记录应答的回调 */
	private static IApiCallBack logged(final String name) {
		// Each call builds a new callback that logs the reply body or error message, prefixed with
		// name, for example "init result：…".
		return new IApiCallBack() {

			@Override
			public void onStart() {
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.d(name + " result：" + responseInfo.result);
			}

			@Override
			public void onFailure(HttpException e, String msg) {
				LogUtils.d(name + " error：" + msg);
			}
		};
	}
}
