/*
 * Static, process-wide record of the last login. Every field starts as an empty string, and
 * GameAppState fills mPuid after login.
 */
package com.brinetor.xwlgj;

// 最后登录的账号、服务器和角色，反馈页面用
public class LastLoginHelp {
	public static String mPuid = "";
	public static String mGameid = "";
	public static String mServerID = "";
	public static String mPlayerId = "";
	public static String mPlayerName = "";
	public static String mVipLvl = "";
	public static String mPlatform = "";
}
