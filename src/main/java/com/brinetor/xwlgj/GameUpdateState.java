/*
 * Startup state that registers itself as the platform's update callback and then goes straight on
 * to state 5.
 */
package com.brinetor.xwlgj;

import com.brinetor.IGameActivityState;
import com.brinetor.IStateManager;
import com.brinetor.xwlgj.GameInterface.IDragonb;

public class GameUpdateState implements IGameActivityState, GameInterface.IGameUpdateStateCallback {

	private IStateManager mStateMgr;
	private IDragonb mGameActivity;

	public GameUpdateState(IStateManager stateMgr, IDragonb gameActivity, IDragonb callback) {
		mStateMgr = stateMgr;
		mGameActivity = gameActivity;
	}

	@Override
	public void enter() {
		// The callback is registered before the state changes, so the platform holds a reference
		// to this state even after it has been left.
		mGameActivity.getGameConfig().mPlatform.setGameUpdateStateCallback(this);
		// 平台不支持SDK内更新，直接进入游戏
		mStateMgr.changeState(5);
	}

	@Override
	public void exit() {
	}
}
