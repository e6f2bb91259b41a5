/*
 * Pair of a game server ID and the player's user ID on that server, both kept as strings.
 */
package com.meltevo.platform.model;

/** 游戏登录验证信息 */
public class CYLoginInfo {

	private String serverId;
	private String serverUserId;

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerUserId() {
		return serverUserId;
	}

	public void setServerUserId(String serverUserId) {
		this.serverUserId = serverUserId;
	}
}
