/*
 * Declares the interfaces that tie startup states to the host Activity, and the callbacks through
 * which the platform wrapper reports back to the SDK, update and app states.
 */
package com.brinetor.xwlgj;

import com.brinetor.IGameActivity;
import com.brinetor.PlatformAndGameInfo;

public class GameInterface {

	// 各状态所需的游戏Activity
	public interface IDragonb extends IGameActivity {
		public GameConfig getGameConfig();
	}

	public interface IPlatformSDKStateCallback {
		public void notifyInitPlatformSDKComplete();
	}

	public interface IGameUpdateStateCallback {
	}

	public interface IGameAppStateCallback {
		public void showWaitingViewImp(boolean show, int progress, String text);

		public void notifyLoginResut(PlatformAndGameInfo.LoginInfo login_info);
	}
}
