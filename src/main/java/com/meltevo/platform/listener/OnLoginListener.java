/*
 * Callback that receives the login result code and the logged-in user.
 */
package com.meltevo.platform.listener;

import com.meltevo.platform.model.CYUserInfo;

public interface OnLoginListener {
	/** code: 1 登录成功, 0 失败 */
	public void loginCallback(int code, CYUserInfo userInfo);
}
