/*
 * Builds the request for each platform endpoint and passes it to HttpRequestUtils.asynRequest,
 * which sends it in the background and reports to the given IApiCallBack. Each method fills a
 * RequestParams from its arguments, from the CYPlatformService singleton's appId and sourceId, or
 * from device data. POST calls put their fields in the body and GET calls put them in the query
 * string. No method returns a result: any reply comes back only through the callback. The session
 * Cookie header is added later by asynRequest, so callers never handle it here.
 */
package com.meltevo.platform.api;

import com.meltevo.platform.CYPlatformService;
import com.meltevo.platform.model.CYLoginInfo;
import com.meltevo.platform.model.CYLoginResult;
import com.meltevo.platform.model.CYOrderInfo;
import com.meltevo.platform.model.CYPayResult;
import com.meltevo.platform.utils.CommonUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

public class HttpRequestHelper {

	// POST方式,参数为用户名,密码
	public static void login(String username, String password,
			IApiCallBack apiCallBack) {
		// Username and password travel as POST body fields, so they stay out of the URL.
		RequestParams params = new RequestParams(); // 请求参数中添加用户名,密码
		params.addBodyParameter(CYConstant.PARAMS_USERNAME, username);
		params.addBodyParameter(CYConstant.PARAMS_PASSWORD, password);

		HttpRequestUtils.asynRequest(HttpMethod.POST, CYConstant.URL_LOGIN,
				params, apiCallBack);
	}

	// POST方式
	public static void registe(String username, String password,
			IApiCallBack apiCallBack) {
		RequestParams params = new RequestParams(); // 请求参数中添加用户名,密码
		params.addBodyParameter(CYConstant.PARAMS_USERNAME, username);
		params.addBodyParameter(CYConstant.PARAMS_PASSWORD, password);

		HttpRequestUtils.asynRequest(HttpMethod.POST, CYConstant.URL_REGISTE,
				params, apiCallBack);
	}

	// POST方式
	public static void logout(IApiCallBack apiCallBack) {
		// Passing null is allowed: asynRequest then creates an empty RequestParams so it can still
		// attach the session Cookie header.
		HttpRequestUtils.asynRequest(HttpMethod.POST, CYConstant.URL_LOGOUT,
				null, apiCallBack);
	}

	/** 快速注册 **/
	public static void quickRegister(IApiCallBack apiCallBack) {
		// No fields are added, so the server receives only the session Cookie header that
		// asynRequest sets.
		RequestParams params = new RequestParams();
		HttpRequestUtils.asynRequest(HttpMethod.POST,
				CYConstant.URL_QUICK_REG, params, apiCallBack);
	}

	/** 修改用户信息 **/
	public static void update(String username, String password,
			IApiCallBack apiCallBack) {
		RequestParams params = new RequestParams();
		params.addBodyParameter(CYConstant.PARAMS_USERNAME, username);
		params.addBodyParameter(CYConstant.PARAMS_PASSWORD, password);
		HttpRequestUtils.asynRequest(HttpMethod.POST, CYConstant.URL_UPDATE,
				params, apiCallBack);

	}

	/** 初始化 **/
	public static void init(IApiCallBack apiCallBack) {
		RequestParams params = new RequestParams();
		// appId and sourceId are read from the CYPlatformService singleton at call time, so they
		// must be set before init runs or empty values are sent.
		params.addBodyParameter("appId",
				CYPlatformService.getInstance().appId);
		params.addBodyParameter("sourceId",
				CYPlatformService.getInstance().sourceId);
		// The "imei" field carries CommonUtils.getUUID() and "name" carries the device model from
		// android.os.Build.MODEL, the same pair that anonymousPay sends.
		params.addBodyParameter("imei", CommonUtils.getUUID());
		params.addBodyParameter("name", android.os.Build.MODEL);
		LogUtils.d("ssssssssss" + CommonUtils.getUUID() + android.os.Build.MODEL);
		HttpRequestUtils.asynRequest(HttpMethod.POST, CYConstant.URL_PROFILE,
				params, apiCallBack);
	}

	/** 下单 **/
	public static void order(CYOrderInfo orderInfo, IApiCallBack apiCallBack) {
		RequestParams params = new RequestParams();
		// The payment id is a fixed literal, not orderInfo.getPaymentId(). The other order fields
		// follow as query-string parameters because the request is a GET.
		params.addQueryStringParameter(CYConstant.PARAMS_PAYMENT_ID,"aibei");
		params.addQueryStringParameter(CYConstant.PARAMS_MONEY,
				orderInfo.getMoney());
		params.addQueryStringParameter(CYConstant.PARAMS_FAC_ORDERNO,
				orderInfo.getOrderNo());
		params.addQueryStringParameter(CYConstant.PARAMS_SERVER_ID,
				orderInfo.getServerId());
		params.addQueryStringParameter(CYConstant.PARAMS_CUSTOM_1,
				orderInfo.getCustom1());
		params.addQueryStringParameter(CYConstant.PARAMS_CUSTOM_2,
				orderInfo.getCustom2());
		params.addQueryStringParameter(CYConstant.PARAMS_CUSTOM_3,
				orderInfo.getCustom3());
		HttpRequestUtils.asynRequest(HttpMethod.GET, CYConstant.URL_ORDER,
				params, apiCallBack);
	}
	/**
	 * Same fields and the same URL_ORDER endpoint as order, with a different fixed payment id.
	 * That value is the only thing in the request that tells the two order flows apart.
	 */
	public static void orderWiipay(CYOrderInfo orderInfo, IApiCallBack apiCallBack) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter(CYConstant.PARAMS_PAYMENT_ID,"wiipay");
		params.addQueryStringParameter(CYConstant.PARAMS_MONEY,
				orderInfo.getMoney());
		params.addQueryStringParameter(CYConstant.PARAMS_FAC_ORDERNO,
				orderInfo.getOrderNo());
		params.addQueryStringParameter(CYConstant.PARAMS_SERVER_ID,
				orderInfo.getServerId());
		params.addQueryStringParameter(CYConstant.PARAMS_CUSTOM_1,
				orderInfo.getCustom1());
		params.addQueryStringParameter(CYConstant.PARAMS_CUSTOM_2,
				orderInfo.getCustom2());
		params.addQueryStringParameter(CYConstant.PARAMS_CUSTOM_3,
				orderInfo.getCustom3());
		HttpRequestUtils.asynRequest(HttpMethod.GET, CYConstant.URL_ORDER,
				params, apiCallBack);
	}

	/*** 匿名支付 **/

	public static void anonymousPay(CYOrderInfo orderInfo,
			IApiCallBack apiCallBack) {
		// Sends the device fields that init sends together with the order fields, all as POST
		// body. Unlike order, the payment id here comes from orderInfo.
		RequestParams params = new RequestParams();
		params.addBodyParameter("appId",
				CYPlatformService.getInstance().appId);
		params.addBodyParameter("sourceId",
				CYPlatformService.getInstance().sourceId);
		params.addBodyParameter("imei", CommonUtils.getUUID());
		params.addBodyParameter("name", android.os.Build.MODEL);
		params.addBodyParameter(CYConstant.PARAMS_PAYMENT_ID,
				orderInfo.getPaymentId());
		params.addBodyParameter(CYConstant.PARAMS_MONEY, orderInfo.getMoney());
		params.addBodyParameter(CYConstant.PARAMS_FAC_ORDERNO,
				orderInfo.getOrderNo());
		params.addBodyParameter(CYConstant.PARAMS_SERVER_ID,
				orderInfo.getServerId());
		params.addBodyParameter(CYConstant.PARAMS_CUSTOM_1,
				orderInfo.getCustom1());
		params.addBodyParameter(CYConstant.PARAMS_CUSTOM_2,
				orderInfo.getCustom2());
		params.addBodyParameter(CYConstant.PARAMS_CUSTOM_3,
				orderInfo.getCustom3());
		HttpRequestUtils.asynRequest(HttpMethod.POST,
				CYConstant.URL_ANONYMOUS, params, apiCallBack);
	}
	/** 游戏登陆验证 **/
	public static void gameLogin(CYLoginInfo loginInfo,IApiCallBack apiCallBack){
		RequestParams params = new RequestParams();
		// These keys are literal strings rather than CYConstant entries, so renaming a constant
		// does not change them; as a GET, both go in the query string.
		params.addQueryStringParameter("serverId", loginInfo.getServerId());
		params.addQueryStringParameter("serverUserId", loginInfo.getServerUserId());
		
		HttpRequestUtils.asynRequest(HttpMethod.GET,CYConstant.URL_GAME_LOGIN,
				params, apiCallBack);
		
	}
	/** 支付信息上传接口 **/
	public static void getPayResult(CYPayResult payResult,
			IApiCallBack apiCallBack) {
		RequestParams params = new RequestParams();
		// Keys such as "userID" and "paidID" are literals, and their exact spelling is what the
		// server receives.
		params.addBodyParameter("userID", payResult.getUserId());
		params.addBodyParameter("paidID", payResult.getPaidId());
		params.addBodyParameter("describe", payResult.getDescribe());
		params.addBodyParameter("amount", payResult.getAmount());
		params.addBodyParameter("paidType", payResult.getPaidType());
		params.addBodyParameter("status", payResult.getStatus());
		HttpRequestUtils.asynRequest(HttpMethod.POST,
				CYConstant.URL_PAYINFOS, params, apiCallBack);
	}
	/** 登陆信息上传接口 **/
	public static void getLoginResult(CYLoginResult loginResult,
			IApiCallBack apiCallBack) {
		RequestParams params = new RequestParams();
		// Despite the get prefix, this sends the login details as a POST body and returns nothing;
		// the server's reply reaches only apiCallBack.
		params.addBodyParameter("imei", loginResult.getImei());
		params.addBodyParameter("userID", loginResult.getUserId());
		params.addBodyParameter("userType", loginResult.getUserType());
		params.addBodyParameter("gameName", loginResult.getGameName());
		params.addBodyParameter("gamePackage",loginResult.getGamePackage());
		HttpRequestUtils.asynRequest(HttpMethod.POST,
				CYConstant.URL_USERINFOS, params, apiCallBack);
	}
	
}
