/*
 * Lazily created singleton that shares SDK state between calls. It holds the app and source IDs
 * set by CYPlatform.init and the listeners that login and placeOrder store for their Activities to
 * call back.
 */
package com.meltevo.platform;

import com.meltevo.platform.listener.OnLoginListener;
import com.meltevo.platform.listener.OnOrderListener;
import com.meltevo.platform.listener.OnUpdateListener;

public class CYPlatformService {

	private static CYPlatformService sInstance;

	public String appId;
	public String sourceId;

	public OnLoginListener mOnLoginListener;
	public OnUpdateListener mOnUpdateListener;
	public OnOrderListener mOnOrderListener;

	public static synchronized CYPlatformService getInstance() {
		if (sInstance == null) {
			sInstance = new CYPlatformService();
		}
		return sInstance;
	}
}
