/*
 * Groups plain data holders that pass game settings, login results and purchase details between
 * the game code and the platform SDK wrapper.
 */
package com.brinetor;

public class PlatformAndGameInfo {

	public static class GameInfo {
		public int use_platform_sdk_type;
		public int debug_mode;
	}

	public static class LoginInfo {
		public int login_result;
		public String login_session;
		public String account_uid_str;
		public String account_uid;
		public String account_nick_name;
	}

	public static class VersionInfo {
	}

	public static class PayInfo {
		public String product_id;
		public String product_name;
		/**
		 * Kept as a whole number; the unit is not defined here.
		 */
		public int price;
	}

	public static class ShareInfo {
	}
}
