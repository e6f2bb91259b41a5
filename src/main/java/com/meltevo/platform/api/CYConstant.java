/*
 * Holds the platform's fixed settings: two integer result codes, the endpoint addresses built by
 * joining fixed paths to one base address, and the string keys used as request parameter names.
 * Every member is static final, so each address is built once, when the class is initialised, and
 * can't change afterwards.
 */
package com.meltevo.platform.api;

public class CYConstant {
    
	/** 平台地址，可由系统属性 meltevo.platform.url 指定 */
	public static final String URL_BASE = System.getProperty("meltevo.platform.url", "https://connect.gameplatform.example");
	
	public static final int SUCCESS = 1;
	public static final int FAILURE = 2;
	/**接口地址**/
	public static final String URL_PROFILE = URL_BASE + "/api/init";
	public static final String URL_PAYINFOS = URL_BASE + "/api/Payinfos/Index";
	public static final String URL_USERINFOS = URL_BASE + "/api/Userinfos/Index";
	public static final String URL_LOGIN = URL_BASE + "/api/user/login";
	public static final String URL_REGISTE = URL_BASE + "/api/user/register";
	public static final String URL_LOGOUT = URL_BASE + "/api/user/logout";
	public static final String URL_QUICK_REG = URL_BASE + "/api/user/quickReg";
	/**
	 * Only this address ends with a question mark, so any text added to it starts the query
	 * string.
	 */
	public static final String URL_ORDER = URL_BASE + "/api/payment/makeOrder?";
	public static final String URL_ANONYMOUS = URL_BASE + "/api/init/anonymousPay";
	public static final String URL_UPDATE = URL_BASE + "/api/user/update";	
	public static final String URL_GAME_LOGIN = URL_BASE + "/game/api/login";	


	/** 以下是接口参数key */
	public static final String PARAMS_USERNAME = "username";
	public static final String PARAMS_PASSWORD = "password";
	public static final String PARAMS_TEL = "tel";
	public static final String PARAMS_ID = "id";
	public static final String PARAMS_APP_ID = "app_id";
	public static final String PARAMS_KEY = "key";
	public static final String PARAMS_SESSION_ID = "sessionid";
	public static final String PARAMS_PHPSESSID = "PHPSESSID";
	
	
	public static final String PARAMS_CARD_TYPE = "card_type";
	public static final String PARAMS_CARD_NUMBER = "card_number";
	public static final String PARAMS_CARD_PASSWORD = "card_password";
	public static final String PARAMS_CARD_MONEY = "card_money";
	public static final String PARAMS_SOURCE = "source";
	public static final String PARAMS_PAYMENT_ID = "payment_id";
	public static final String PARAMS_MONEY = "money";
	public static final String PARAMS_FAC_ORDERNO = "fac_orderno";
	public static final String PARAMS_SERVER_ID = "server_id";
	public static final String PARAMS_CUSTOM_1 = "custom_1";
	public static final String PARAMS_CUSTOM_2 = "custom_2";
	public static final String PARAMS_CUSTOM_3 = "custom_3";
	
}
