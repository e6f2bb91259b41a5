/*
 * Startup state with no work of its own: entering it immediately asks the state manager for state
 * 4.
 */
package com.brinetor.xwlgj;

import com.brinetor.IGameActivityState;
import com.brinetor.IStateManager;
import com.brinetor.xwlgj.GameInterface.IDragonb;

public class YouaiUpdateState implements IGameActivityState {

	private IStateManager mStateMgr;

	public YouaiUpdateState(IStateManager stateMgr, IDragonb gameActivity, IDragonb callback) {
		mStateMgr = stateMgr;
	}

	@Override
	public void enter() {
		// 没有单独的更新服务，进入游戏更新状态
		mStateMgr.changeState(4);
	}

	@Override
	public void exit() {
	}
}
