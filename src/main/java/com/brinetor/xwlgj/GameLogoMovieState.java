/*
 * Startup state with no work of its own: entering it immediately asks the state manager for state
 * 2.
 */
package com.brinetor.xwlgj;

import com.brinetor.IGameActivityState;
import com.brinetor.IStateManager;
import com.brinetor.xwlgj.GameInterface.IDragonb;

public class GameLogoMovieState implements IGameActivityState {

	private IStateManager mStateMgr;

	public GameLogoMovieState(IStateManager stateMgr, IDragonb gameActivity, IDragonb callback) {
		mStateMgr = stateMgr;
	}

	@Override
	public void enter() {
		// 没有片头动画可播，进入标志状态
		mStateMgr.changeState(2);
	}

	@Override
	public void exit() {
	}
}
