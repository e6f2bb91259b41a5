/*
 * Sends HTTP requests through xUtils HttpUtils, either in the background with callbacks or
 * synchronously as a parsed JSONObject. asynRequest turns off response caching and adds the stored
 * session id as a Cookie header. It forwards each lifecycle event to the caller's IApiCallBack
 * and, on success, saves the first segment of the Set-Cookie header through GSPreferencesUtils.
 * That saved value is the only state carried from one request to the next, and it is attached to
 * each later request.
 */
package com.meltevo.platform.api;

import com.meltevo.platform.utils.GSPreferencesUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestUtils {

	/** httpUtils对象 */
	private static HttpUtils httpUtils;
	private static PreferencesCookieStore preferencesCookieStore;

	private static BasicClientCookie cookie;

	// 每次调用都新建一个HttpUtils对象
	private static synchronized HttpUtils getInstance() {
		// Builds a new HttpUtils on every call and overwrites the static field, so each
		// getInstance() call in asynRequest returns a different object.
		httpUtils = new HttpUtils();
		return httpUtils;
	}

	public static void asynRequest(HttpMethod method, String requestUrl,
			RequestParams params, final IApiCallBack apiCallBack) {

		// 设置当前请求缓存数据的超时时间

		getInstance().configCurrentHttpCacheExpiry(0);

		getInstance().configDefaultHttpCacheExpiry(0);

		/** 添加登录罩 添加cookie的登录校验 */
		if (params == null) {
			params = new RequestParams();
			// Both branches set the same header, so every request carries whatever getSessionId()
			// last stored, including null params requests from logout.
			params.setHeader("Cookie", GSPreferencesUtils.getSessionId());
		} else {
			params.setHeader("Cookie", GSPreferencesUtils.getSessionId());
		}
		getInstance().send(method, requestUrl, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						apiCallBack.onStart();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						apiCallBack.onLoading(total, current, isUploading);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						System.out.println("onSuccess===" + responseInfo.result);
						// Only the last Set-Cookie header is read. For example, "JSESSIONID=abc;
						// Path=/" splits into "JSESSIONID=abc" and " Path=/", and the whole
						// name=value pair "JSESSIONID=abc" is stored, ready to be sent back as the
						// Cookie header.
						Header session_value = responseInfo
								.getLastHeader("Set-Cookie");
						if (session_value != null) {
							String[] sessionID = session_value.getValue().split(
									";");
							sessionID[0].substring(10);
							GSPreferencesUtils.setSessionId(sessionID[0]);
						}

						// The caller is notified after the session id is saved, so a request made
						// from inside the callback already carries the new cookie.
						apiCallBack.onSuccess(responseInfo);

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						System.out.println("onFailure===" + msg);
						apiCallBack.onFailure(error, msg);
					}
				});
	}

	/** 同步请求 */
	public static JSONObject syncRequest(HttpMethod method, String requestUrl,
			List<NameValuePair> nameValuePairs) {
		// Returns null if sending fails or if the body is not valid JSON; both errors are only
		// printed. No Cookie header is added, unlike asynRequest.
		JSONObject jsonObject = null;
		RequestParams params = new RequestParams();
		if (nameValuePairs != null) {
			params.addBodyParameter(nameValuePairs);
		}
		// Cache expiry is 10000 ms here, while asynRequest uses 0.
		getInstance().configCurrentHttpCacheExpiry(10000);
		try {
			ResponseStream stream = getInstance().sendSync(method, requestUrl,
					params);
			jsonObject = null;
			try {
				jsonObject = new JSONObject(stream.readString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
			jsonObject = null;
		}
		return jsonObject;
	}

	private static void showSession() {
		// Prints the name and value of each cookie held in preferencesCookieStore to standard
		// output.
		List<Cookie> cookies = preferencesCookieStore.getCookies();
		for (int i = 0; i < cookies.size(); i++) {
			System.out.println("showSession===" + cookies.get(i).getName());
			System.out.println("showSession===" + cookies.get(i).getValue());

		}
	}
	
}
