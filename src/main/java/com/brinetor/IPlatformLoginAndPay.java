/*
 * Declares what the game needs from a platform SDK bridge: setup through init with the game
 * activity and game info, then callback setters for SDK, update and app state. It also covers
 * login and logout, version checks, recharge, account and feedback screens, sharing, guest and
 * trial-user binding, and pause, resume and exit hooks. Most actions come as a call* request
 * beside a notify* or receive* method that takes its result back.
 */
package com.brinetor;

import com.brinetor.xwlgj.GameInterface;

public interface IPlatformLoginAndPay {
	public void onLoginGame();

	public void init(IGameActivity game_acitivity, PlatformAndGameInfo.GameInfo game_info);

	public void setPlatformSDKStateCallback(GameInterface.IPlatformSDKStateCallback callback);

	public void setGameUpdateStateCallback(GameInterface.IGameUpdateStateCallback callback);

	public void setGameAppStateCallback(GameInterface.IGameAppStateCallback callback);

	public int isSupportInSDKGameUpdate();

	public int getPlatformLogoLayoutId();

	public void unInit();

	public PlatformAndGameInfo.GameInfo getGameInfo();

	public void callLogin();

	public void notifyLoginResult(PlatformAndGameInfo.LoginInfo login_result);

	public PlatformAndGameInfo.LoginInfo getLoginInfo();

	public void callLogout();

	public void callCheckVersionUpate();

	public void notifyVersionUpateInfo(PlatformAndGameInfo.VersionInfo version_info);

	/**
	 * The only call* method with a return value, so a caller gets an int at once besides the later
	 * notifyPayRechargeRequestResult.
	 */
	public int callPayRecharge(PlatformAndGameInfo.PayInfo pay_info);

	public void notifyPayRechargeRequestResult(PlatformAndGameInfo.PayInfo pay_info);

	public void callAccountManage();

	public String generateNewOrderSerial();

	public void callPlatformFeedback();

	public void callPlatformSupportThirdShare(PlatformAndGameInfo.ShareInfo share_info);

	public void onGamePause();

	public void onGameResume();

	public void onGameExit();

	public void callPlatformGameBBS();

	public void callToolBar(boolean visible);

	public boolean isTryUser();

	public void callBindTryToOkUser();

	public void receiveGameSvrBindTryToOkUserResult(int result);

	public void callGuest();

	public void callElogout();

	public void callPlatformSupportThirdShareTow(String title, String content, String imgpath);
}
