/*
 * Holds the per-launch game settings and the platform SDK wrapper that every startup state reads
 * through IDragonb.getGameConfig.
 */
package com.brinetor.xwlgj;

import android.app.Activity;

import com.brinetor.IPlatformLoginAndPay;
import com.brinetor.PlatformAndGameInfo;
import com.brinetor.xwlgj.platform.meltevo.PlatformMeltevoLoginAndPay;

public class GameConfig {

	public PlatformAndGameInfo.GameInfo mGameInfo;
	public IPlatformLoginAndPay mPlatform;

	public GameConfig(Activity activity, int sdkType) {
		mGameInfo = new PlatformAndGameInfo.GameInfo();
		// 启动时的SDK类型，平台初始化时再由Platform指定
		mGameInfo.use_platform_sdk_type = sdkType;
		// The platform is always the Meltevo wrapper singleton, whatever sdkType is passed.
		mPlatform = PlatformMeltevoLoginAndPay.getInstance();
	}
}
