/*
 * Startup state that replaces the Activity's content with an empty FrameLayout, which serves as
 * the game surface, and then moves on to state 6.
 */
package com.brinetor.xwlgj;

import android.app.Activity;
import android.widget.FrameLayout;

import com.brinetor.IGameActivityState;
import com.brinetor.IStateManager;
import com.brinetor.xwlgj.GameInterface.IDragonb;

public class GameContextState implements IGameActivityState {

	private IStateManager mStateMgr;
	private IDragonb mGameActivity;

	public GameContextState(IStateManager stateMgr, IDragonb gameActivity, IDragonb callback) {
		mStateMgr = stateMgr;
		mGameActivity = gameActivity;
	}

	@Override
	public void enter() {
		// 游戏画面
		Activity activity = mGameActivity.getActivity();
		activity.setContentView(new FrameLayout(activity));
		// The FrameLayout must be set before switching, because GameAppState attaches its waiting
		// overlay into the content view's first child.
		mStateMgr.changeState(6);
	}

	@Override
	public void exit() {
	}
}
