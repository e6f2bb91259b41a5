/*
 * User record that fastjson fills from platform replies. CYPlatformControl keeps it as the current
 * user and stores it, password field included, in the login history.
 */
package com.meltevo.platform.model;

/** 用户信息，也是平台接口的应答 */
public class CYUserInfo {

	/**
	 * Starts at 0 when a reply omits it. CYPlatform.logout treats only 1 as success.
	 */
	private int status;
	private String msg;
	private String uid;
	private String username;
	private String password;
	private String isQuickReg;
	private String orderid;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getIsQuickReg() {
		return isQuickReg;
	}

	public void setIsQuickReg(String isQuickReg) {
		this.isQuickReg = isQuickReg;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
}
