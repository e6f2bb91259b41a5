/*
 * Lazily created singleton that holds the current user in memory and keeps the login history as a
 * fastjson array in private SharedPreferences, newest first.
 */
package com.meltevo.platform;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.meltevo.platform.model.CYUserInfo;

import java.util.ArrayList;

public class CYPlatformControl {

	private static final String PREFS_NAME = "cy_platform";
	private static final String KEY_LOGIN_HISTORY = "login_history";

	private static CYPlatformControl sInstance;

	/** 当前登录的用户 */
	public CYUserInfo gsUserInfo;

	public static synchronized CYPlatformControl getInstance() {
		if (sInstance == null) {
			sInstance = new CYPlatformControl();
		}
		return sInstance;
	}

	/** 登录过的账号，最近的在前 */
	public ArrayList<CYUserInfo> getHistoryLoginInfo(Context context) {
		String history = prefs(context).getString(KEY_LOGIN_HISTORY, "[]");
		// The "[]" default gives an empty list on first use. The parsed list is copied into an
		// ArrayList so that callers can change it.
		return new ArrayList<CYUserInfo>(JSON.parseArray(history, CYUserInfo.class));
	}

	/** 记入登录历史，立即保存（调用者之后会清空密码） */
	public void addUserInfo(Context context, CYUserInfo userInfo) {
		ArrayList<CYUserInfo> history = getHistoryLoginInfo(context);
		// Walks backwards so that removing an entry does not shift the indices still to be
		// checked. This removes every earlier entry with the same username.
		for (int i = history.size() - 1; i >= 0; i--) {
			if (history.get(i).getUsername().equals(userInfo.getUsername())) {
				history.remove(i);
			}
		}
		// History [a, b, c] with b added again becomes [b, a, c].
		history.add(0, userInfo);
		// commit writes synchronously before returning, so the next getHistoryLoginInfo already
		// sees the new list.
		prefs(context).edit().putString(KEY_LOGIN_HISTORY, JSON.toJSONString(history)).commit();
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
