/*
 * Starts MeltevoActivity through PlatformTestSupport and checks the whole start-up. The
 * application is the BaseAppliaction singleton, the /api/init request carries the app, source,
 * device id and model, and its session is kept. The SDK type comes from the platform. A waiting
 * view shows the logging-in text, and the started account screen shows its login form rather than
 * its registration form.
 */
package com.brinetor.xwlgj.platform.meltevo;

import static com.meltevo.platform.PlatformTestSupport.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltevo.platform.PlatformTestSupport;
import com.meltevo.platform.activity.CYAccountActivity;
import com.meltevo.platform.utils.CommonUtils;
import com.meltevo.platform.utils.GSPreferencesUtils;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeltevoActivityTest {

	@Before
	public void setUp() throws Exception {
		// Clears the platform singletons and session before each test, so nothing from an earlier
		// start carries over.
		PlatformTestSupport.reset();
	}

	@Test
	public void startRunsTheStatesInitialisesThePlatformAndAsksForLogin() throws Exception {
		MeltevoActivity game = PlatformTestSupport.startGame();

		// assertSame: the activity's application must be the very instance the singleton returns.
		assertSame(game.getApplication(), BaseAppliaction.getInstance());
		Map<String, String> init = SERVER.lastParams("/api/init");
		assertEquals("YOUR_APP_ID", init.get("appId"));
		assertEquals("shichang", init.get("sourceId"));
		// The imei parameter is compared with CommonUtils.getUUID(), not a hardware id.
		assertEquals(CommonUtils.getUUID(), init.get("imei"));
		assertEquals(Build.MODEL, init.get("name"));
		// The session id kept from the init answer is stored with its PHPSESSID= prefix.
		assertTrue(GSPreferencesUtils.getSessionId().startsWith("PHPSESSID="));
		// SDK类型由Platform指定
		assertEquals(1, game.getGameConfig().mGameInfo.use_platform_sdk_type);

		// The content frame's first child is the game view; its first child is the waiting view,
		// whose second child holds the status text.
		ViewGroup gameView = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup waiting = (ViewGroup) gameView.getChildAt(0);
		assertEquals(View.VISIBLE, waiting.getVisibility());
		assertEquals("正在登录", ((TextView) waiting.getChildAt(1)).getText().toString());

		// The account screen is built from the intent the game started, as Robolectric records the
		// start without opening it.
		CYAccountActivity account = PlatformTestSupport.openStarted(game);
		assertEquals(View.VISIBLE, account.findViewById(PlatformTestSupport.id(account, "gs_account_login")).getVisibility());
		assertEquals(View.GONE, account.findViewById(PlatformTestSupport.id(account, "gs_account_register")).getVisibility());
	}
}
