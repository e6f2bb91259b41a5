/*
 * Settings the game passes to CYPlatform.init. Only appId and sourceId can be read back here,
 * while portrait can only be set.
 */
package com.meltevo.platform.model;

/** 接入应用信息 */
public class CYAppInfo {

	private String appId;
	private String sourceId;
	private boolean portrait;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public void setPortrait(boolean portrait) {
		this.portrait = portrait;
	}
}
