/*
 * Immutable pair of a cached account's username and its optional login credential.
 */
package com.fentenix.openid;

/** 缓存的账号：用户名和登录凭证 */
public class AccountBean {
	private String username;
	private String userDc;

	public AccountBean(String username, String userDc) {
		this.username = username;
		this.userDc = userDc;
	}

	public String getusername() {
		return username;
	}

	/** 登录凭证，未保存时为 null */
	public String getUserDc() {
		return userDc;
	}
}
