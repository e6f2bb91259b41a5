/*
 * Startup state that starts the platform SDK and waits for it to finish. enter registers this
 * state as the SDK-state callback and then calls init. The platform calls
 * notifyInitPlatformSDKComplete when it is ready, which moves the flow to state 2.
 */
package com.brinetor.xwlgj;

import com.brinetor.IGameActivityState;
import com.brinetor.IStateManager;
import com.brinetor.xwlgj.GameInterface.IDragonb;

public class PlatformSDKState implements IGameActivityState, GameInterface.IPlatformSDKStateCallback {

	private IStateManager mStateMgr;
	private IDragonb mGameActivity;

	public PlatformSDKState(IStateManager stateMgr, IDragonb gameActivity, IDragonb callback) {
		mStateMgr = stateMgr;
		mGameActivity = gameActivity;
	}

	@Override
	public void enter() {
		GameConfig cfg = mGameActivity.getGameConfig();
		// Registered before init, so a completion reported during init still reaches this state.
		cfg.mPlatform.setPlatformSDKStateCallback(this);
		cfg.mPlatform.init(mGameActivity, cfg.mGameInfo);
	}

	@Override
	public void exit() {
	}

	@Override
	public void notifyInitPlatformSDKComplete() {
		// Runs on whatever thread the platform uses to call back.
		mStateMgr.changeState(2);
	}
}
