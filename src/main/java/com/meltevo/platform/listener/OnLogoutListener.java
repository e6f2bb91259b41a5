package com.meltevo.platform.listener;

public interface OnLogoutListener {
	/** code: 1 退出成功, 0 失败 */
	public void logoutCallback(int code);
}
