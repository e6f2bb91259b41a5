/*
 * Startup state that starts the platform login and gives the platform a way to show a waiting
 * overlay. On entry it registers itself as the platform's app-state callback and then calls login.
 * The platform later calls back to show or hide the overlay and to report the login result. The
 * account UID from that result is kept in LastLoginHelp.
 */
package com.brinetor.xwlgj;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinetor.IGameActivityState;
import com.brinetor.IPlatformLoginAndPay;
import com.brinetor.IStateManager;
import com.brinetor.PlatformAndGameInfo;
import com.brinetor.xwlgj.GameInterface.IDragonb;

public class GameAppState implements IGameActivityState, GameInterface.IGameAppStateCallback {

	private IDragonb mGameActivity;
	private LinearLayout mWaitingView;
	private TextView mWaitingText;

	public GameAppState(IStateManager stateMgr, IDragonb gameActivity, IDragonb callback) {
		mGameActivity = gameActivity;
	}

	@Override
	public void enter() {
		// The platform comes from the shared GameConfig. It must be registered as the callback
		// before callLogin, so that any callback made during login finds this state.
		IPlatformLoginAndPay platform = mGameActivity.getGameConfig().mPlatform;
		platform.setGameAppStateCallback(this);
		platform.callLogin();
	}

	@Override
	public void exit() {
	}

	@Override
	public void showWaitingViewImp(boolean show, int progress, String text) {
		// The overlay is built once, on the first call, even when that call hides it. Later calls
		// only update the text and visibility.
		if (mWaitingView == null) {
			// 等待界面：进度条和文字，盖在游戏画面上
			Activity activity = mGameActivity.getActivity();
			mWaitingView = new LinearLayout(activity);
			mWaitingView.setOrientation(LinearLayout.VERTICAL);
			mWaitingView.setGravity(Gravity.CENTER);
			mWaitingView.addView(new ProgressBar(activity));
			mWaitingText = new TextView(activity);
			mWaitingView.addView(mWaitingText);
			// Needs the content view's first child to be a ViewGroup, such as the FrameLayout that
			// GameContextState installs. With no child, or with a child that is not a ViewGroup,
			// this line throws.
			ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
			((ViewGroup) content.getChildAt(0)).addView(mWaitingView);
		}
		mWaitingText.setText(text);
		// GONE hides the overlay and also frees its space in the layout. The progress argument is
		// not used.
		mWaitingView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void notifyLoginResut(PlatformAndGameInfo.LoginInfo login_info) {
		// Only the UID string is kept from the login result. The session and nickname are dropped.
		LastLoginHelp.mPuid = login_info.account_uid_str;
	}
}
