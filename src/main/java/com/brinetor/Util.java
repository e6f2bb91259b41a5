/*
 * Offers one static helper that turns a Map into JSON text through org.json's JSONObject.
 */
package com.brinetor;

import java.util.Map;

import org.json.JSONObject;

public class Util {

	// 把Map编码成JSON对象字符串
	public static String encodeJson(Map map) {
		return new JSONObject(map).toString();
	}
}
