/*
 * An activity that, on creation, starts a GameStateManager at state 1 and hands it itself as the
 * IDragonb. Through that interface it exposes itself and its GameConfig, and getDeviceInfo answers
 * the secure ANDROID_ID.
 */
package com.brinetor.xwlgj;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;

import com.brinetor.xwlgj.GameInterface.IDragonb;

public class GameActivity extends Activity implements IDragonb {

	protected GameConfig mGameCfg;

	public GameActivity() {
		super();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 从平台SDK初始化开始，依次进入各状态
		new GameStateManager(9, this).changeState(1);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public GameConfig getGameConfig() {
		return mGameCfg;
	}

	public String getDeviceInfo() {
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
