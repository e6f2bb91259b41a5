/*
 * Record of one server entry; it holds only the time of the last login there.
 */
package com.brinetor.xwlgj;

public class YouaiServerInfo {

	// 最后登录时间
	private long lastLoginTime;

	public long getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
}
