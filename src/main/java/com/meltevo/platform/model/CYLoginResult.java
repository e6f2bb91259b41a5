/*
 * Device, user and game details that CYPlatform.loginResult sends to the server. Every field is a
 * string and starts as null.
 */
package com.meltevo.platform.model;

/** 登录信息上传 */
public class CYLoginResult {

	private String imei;
	private String userId;
	private String userType;
	private String gameName;
	private String gamePackage;

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getGamePackage() {
		return gamePackage;
	}

	public void setGamePackage(String gamePackage) {
		this.gamePackage = gamePackage;
	}
}
