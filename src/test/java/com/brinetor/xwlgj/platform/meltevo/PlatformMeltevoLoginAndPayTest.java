/*
 * Drives the platform bridge through a started game. Logout after a real login toasts success and
 * clears gsUserInfo. Logout with no login reports 0 to its listener. Feedback opens a
 * FeedBackDialog whose WebView loads the feedback URL for the logged-in user id.
 */
package com.brinetor.xwlgj.platform.meltevo;

import static com.meltevo.platform.PlatformTestSupport.SERVER;
import static com.meltevo.platform.PlatformTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brinetor.xwlgj.FeedBackDialog;
import com.brinetor.xwlgj.YouaiConfig;
import com.meltevo.platform.CYPlatform;
import com.meltevo.platform.CYPlatformControl;
import com.meltevo.platform.PlatformTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformMeltevoLoginAndPayTest {

	@Before
	public void setUp() throws Exception {
		// Clears the bridge singleton, user info and session, so each test starts as a fresh
		// process.
		PlatformTestSupport.reset();
	}

	@Test
	public void logoutEndsTheLogin() throws Exception {
		MeltevoActivity game = PlatformTestSupport.startGameLoggedIn("logoutuser", "secret1");

		game.getGameConfig().mPlatform.callLogout();
		// Server answers arrive on the main looper, so runUntil idles it until the toast shows
		// instead of asserting right after the call.
		runUntil(() -> ShadowToast.showedToast("退出成功"));
		assertNull(CYPlatformControl.getInstance().gsUserInfo);
	}

	@Test
	public void logoutAnswersZeroWithoutALogin() throws Exception {
		MeltevoActivity game = PlatformTestSupport.startGame();
		// One-element array so the lambda can write the result; -1 marks no answer yet, as the
		// listener reports 1 or 0.
		int[] code = { -1 };

		CYPlatform.getInstance().logout(game, result -> code[0] = result);
		runUntil(() -> code[0] != -1);
		assertEquals(0, code[0]);
	}

	@Test
	public void feedbackShowsThePageForTheLoggedInPlayer() throws Exception {
		MeltevoActivity game = PlatformTestSupport.startGameLoggedIn("feedbackuser", "secret1");
		// The uid is taken from what the login sent to /api/Userinfos/Index, so the test does not
		// depend on how the server assigns ids.
		String uid = SERVER.lastParams("/api/Userinfos/Index").get("userID");

		game.getGameConfig().mPlatform.callPlatformFeedback();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof FeedBackDialog && dialog.isShowing());
		WebView page = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		// Only the prefix up to gameId= is checked; the gameId value and anything after it are not
		// pinned.
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(YouaiConfig.UrlFeedBack + "?puid=default_" + uid + "&gameId="));
	}
}
