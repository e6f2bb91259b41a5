/*
 * Lazily created singleton that reads the cached account list, stored as JSON text in private
 * SharedPreferences, and turns it into AccountBean objects in stored order.
 */
package com.fentenix.openid;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** 读取本地缓存的账号列表 */
public class AccountCacheHelper {
	/** 缓存文件名 */
	public static final String PREFS_NAME = "fentenix_account_cache";
	/** 账号列表键，值为 [{"username":..,"userDc":..}] */
	public static final String KEY_ACCOUNTS = "account_list";

	private static AccountCacheHelper instance;

	private AccountCacheHelper() {
	}

	/**
	 * Synchronized, so threads calling it at the same time still share a single instance.
	 */
	public static synchronized AccountCacheHelper getInstance() {
		if (instance == null) {
			instance = new AccountCacheHelper();
		}
		return instance;
	}

	/** 按缓存顺序返回账号，没有缓存时为空列表 */
	public ArrayList<AccountBean> getAcccountList(Context context) {
		ArrayList<AccountBean> list = new ArrayList<AccountBean>();
		// A missing key gives null here, which returns an empty list.
		String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_ACCOUNTS, null);
		if (json == null) {
			return list;
		}
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				// isNull is true both when the key is absent and when its value is JSON null, so
				// both cases become a null credential.
				String userDc = item.isNull("userDc") ? null : item.getString("userDc");
				// A missing username throws a JSONException, which ends the loop. The accounts
				// already read are still returned.
				list.add(new AccountBean(item.getString("username"), userDc));
			}
		} catch (JSONException e) {
			// 缓存内容无法解析，返回已读出的账号
		}
		return list;
	}
}
