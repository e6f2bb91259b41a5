/*
 * Startup state that shows the platform's own logo layout, if it has one, then asks for state 3 at
 * once without waiting for any delay.
 */
package com.brinetor.xwlgj;

import com.brinetor.IGameActivityState;
import com.brinetor.IStateManager;
import com.brinetor.xwlgj.GameInterface.IDragonb;

public class GameLogoState implements IGameActivityState {

	private IStateManager mStateMgr;
	private IDragonb mGameActivity;

	public GameLogoState(IStateManager stateMgr, IDragonb gameActivity, IDragonb callback) {
		mStateMgr = stateMgr;
		mGameActivity = gameActivity;
	}

	@Override
	public void enter() {
		// 平台有自己的标志界面时显示它
		int layoutId = mGameActivity.getGameConfig().mPlatform.getPlatformLogoLayoutId();
		// A layout ID of 0 means the platform has no logo screen. Android never uses 0 as a valid
		// resource ID, so the current content view is kept.
		if (layoutId != 0) {
			mGameActivity.getActivity().setContentView(layoutId);
		}
		mStateMgr.changeState(3);
	}

	@Override
	public void exit() {
	}
}
