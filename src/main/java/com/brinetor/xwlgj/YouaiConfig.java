/*
 * Holds fixed web addresses that the game's dialogs use.
 */
package com.brinetor.xwlgj;

public class YouaiConfig {
	// 反馈页面地址
	public static final String UrlFeedBack = "https://connect.gameplatform.example/feedback";
}
