/*
 * Keeps the server session string in a static field in memory only. It starts empty in each
 * process.
 */
package com.meltevo.platform.utils;

public class GSPreferencesUtils {

	/** 服务器会话，形如 PHPSESSID=xxx，随请求作为Cookie发送 */
	private static String sessionId = "";

	public static String getSessionId() {
		return sessionId;
	}

	public static void setSessionId(String id) {
		sessionId = id;
	}
}
