/*
 * Robolectric tests that drive the account screen through its own views: they fill text fields
 * found by resource name, click buttons, and then check toasts, the platform's current user, the
 * saved login history and the requests that SERVER recorded. Each test starts from
 * PlatformTestSupport.reset(). The screen is either opened from a started game or built directly
 * with Robolectric. Server answers arrive later, so each test waits with runUntil on a visible
 * result rather than asserting right after a click. The helpers login, register and perfect fill
 * the login, register and quick-register forms and press their buttons. assertShown checks which
 * of those three forms is on screen.
 */
package com.meltevo.platform.activity;

import static com.meltevo.platform.PlatformTestSupport.SERVER;
import static com.meltevo.platform.PlatformTestSupport.field;
import static com.meltevo.platform.PlatformTestSupport.id;
import static com.meltevo.platform.PlatformTestSupport.requests;
import static com.meltevo.platform.PlatformTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinetor.xwlgj.LastLoginHelp;
import com.brinetor.xwlgj.platform.meltevo.MeltevoActivity;
import com.meltevo.platform.CYPlatformControl;
import com.meltevo.platform.CYPlatformService;
import com.meltevo.platform.PlatformTestSupport;
import com.meltevo.platform.model.CYUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CYAccountActivityTest {

	/**
	 * Runs before every test. Later checks depend on it, for example quickRegister waiting for
	 * gsUserInfo to become non-null, which only proves something if no user is set at the start.
	 */
	@Before
	public void setUp() throws Exception {
		PlatformTestSupport.reset();
	}

	@Test
	public void seededUserLogsInThroughTheGamesLoginScreen() throws Exception {
		SERVER.addUser("acc_zhang", "pw_zhang");
		MeltevoActivity game = PlatformTestSupport.startGame();
		CYAccountActivity account = PlatformTestSupport.openStarted(game);
		// The count is taken before logging in, so the wait below ends only on a new report and
		// not on one already recorded.
		long reports = requests("/api/Userinfos/Index");

		login(account, "acc_zhang", "pw_zhang");
		// A successful login finishes the screen, so isFinishing is what the test waits for.
		// Reading gsUserInfo before this point could still see no user.
		runUntil(account::isFinishing);
		String uid = CYPlatformControl.getInstance().gsUserInfo.getUid();
		// the game reports the login to the platform with the account's uid
		runUntil(() -> requests("/api/Userinfos/Index") > reports
				&& uid.equals(SERVER.lastParams("/api/Userinfos/Index").get("userID")));

		assertTrue(ShadowToast.showedToast("欢迎：acc_zhang"));
		// The test expects index 0 of the history to hold the login just made.
		CYUserInfo saved = CYPlatformControl.getInstance().getHistoryLoginInfo(account).get(0);
		assertEquals("acc_zhang", saved.getUsername());
		assertEquals(uid, saved.getUid());
		Map<String, String> report = SERVER.lastParams("/api/Userinfos/Index");
		assertEquals("com.brinetor.xwlgj.platform.sc", report.get("gamePackage"));
		// The game's puid is the uid with a "default_" prefix, for example uid 10001 gives
		// "default_10001".
		assertEquals("default_" + uid, LastLoginHelp.mPuid);
		ViewGroup content = (ViewGroup) game.findViewById(android.R.id.content);
		// This assumes the game's waiting view is the first child of the first child of the
		// content view. Once the login is reported it must be GONE.
		View waiting = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals(View.GONE, waiting.getVisibility());
	}

	@Test
	public void emptyNameIsRefusedLocallyAndWrongPasswordKeepsTheScreenOpen() throws Exception {
		SERVER.addUser("acc_li", "right");
		CYAccountActivity account = PlatformTestSupport.openStarted(PlatformTestSupport.startGame());
		long logins = requests("/api/user/login");

		login(account, "", "right");
		assertTrue(ShadowToast.showedToast("用户名不能为空"));
		// An unchanged login request count shows that the empty name was refused on the device and
		// that no request was sent.
		assertEquals(logins, requests("/api/user/login"));

		login(account, "acc_li", "wrong");
		runUntil(() -> ShadowToast.showedToast("用户名或密码错误"));
		// The server's refusal leaves the screen open so the player can try again.
		assertFalse(account.isFinishing());
	}

	@Test
	public void registerViewChecksPasswordsGoesBackAndRegistersAFreeName() throws Exception {
		SERVER.addUser("acc_taken", "pw");
		CYAccountActivity account = PlatformTestSupport.openStarted(PlatformTestSupport.startGame());

		click(account, "gs_account_login_register_btn");
		assertShown(account, "gs_account_register");
		register(account, "acc_wang", "pw1", "pw2");
		// This toast is asserted at once, with no runUntil, so mismatched passwords must be
		// refused synchronously in the click handler.
		assertTrue(ShadowToast.showedToast("两次输入的密码不一致"));
		click(account, "gs_account_register_back_ll");
		assertShown(account, "gs_account_login");

		click(account, "gs_account_login_register_btn");
		register(account, "acc_taken", "pw", "pw");
		// The name is free locally but taken on the server, so the test waits for the server's own
		// message to appear as a toast.
		runUntil(() -> ShadowToast.showedToast("用户名已存在"));
		assertFalse(account.isFinishing());

		// The register form is still shown after the refusal, so the same fields are filled again
		// without clicking register first.
		register(account, "acc_wang", "pw1", "pw1");
		runUntil(account::isFinishing);
		assertTrue(ShadowToast.showedToast("欢迎：acc_wang"));
	}

	@Test
	public void quickRegisteredGuestSeesTheAccountAndPerfectsIt() throws Exception {
		CYAccountActivity account = quickRegister();
		CYUserInfo guest = CYPlatformControl.getInstance().gsUserInfo;
		// SERVER names quick-registered accounts "guest" followed by the uid and marks them with
		// isQuickReg "1".
		assertTrue(guest.getUsername().startsWith("guest"));
		assertEquals("1", guest.getIsQuickReg());
		// the screen stays on the new account, for a name and password of the player's own
		assertShown(account, "gs_account_quick_register");
		assertFalse(account.isFinishing());
		assertEquals(guest.getUsername(), ((TextView) account.findViewById(
				id(account, "gs_account_quick_register_username_tv"))).getText().toString());

		perfect(account, "acc_zhao", "pw_zhao");
		runUntil(account::isFinishing);
		// The chosen name must reach the server as the username of the update request.
		assertEquals("acc_zhao", SERVER.lastParams("/api/user/update").get("username"));
		assertEquals("acc_zhao", CYPlatformControl.getInstance().gsUserInfo.getUsername());
		assertTrue(ShadowToast.showedToast("欢迎：acc_zhao"));
		// Only the perfected name is welcomed. No welcome toast may have been shown for the guest
		// name.
		assertFalse(ShadowToast.showedToast("欢迎：" + guest.getUsername()));

		// A new screen built on its own must show the perfected credentials, and logging in with
		// them must succeed.
		CYAccountActivity later = Robolectric.buildActivity(CYAccountActivity.class).setup().get();
		assertEquals("acc_zhao", field(later, "gs_account_login_username_et").getText().toString());
		assertEquals("pw_zhao", field(later, "gs_account_login_password_et").getText().toString());
		click(later, "gs_account_login_btn");
		runUntil(later::isFinishing);
	}

	@Test
	public void perfectingThatCannotReachTheServerReportsFailure() throws Exception {
		CYAccountActivity account = quickRegister();
		List<Integer> codes = new ArrayList<>();
		// The listener collects every result code that the update reports. It is cleared in the
		// finally block because the service instance outlives this test.
		CYPlatformService.getInstance().mOnUpdateListener = codes::add;
		// With the server stopped, the update request cannot connect. start() in the finally block
		// reopens the same port so later tests still reach it.
		SERVER.stop();
		try {
			perfect(account, "acc_qian", "pw_qian");
			runUntil(account::isFinishing);
		} finally {
			SERVER.start();
			CYPlatformService.getInstance().mOnUpdateListener = null;
		}
		// Exactly one report is expected, with code 0, even though the screen still finished.
		assertEquals(Arrays.asList(0), codes);
	}

	@Test
	public void laterLoginScreenIsPrefilledWithTheNewestAccount() throws Exception {
		PlatformTestSupport.startGameLoggedIn("acc_sun", "pw_sun");
		SERVER.addUser("acc_zhou", "pw_zhou");
		// The second screen must be prefilled with the account that startGameLoggedIn logged in.
		CYAccountActivity second = Robolectric.buildActivity(CYAccountActivity.class).setup().get();
		assertEquals("acc_sun", field(second, "gs_account_login_username_et").getText().toString());
		login(second, "acc_zhou", "pw_zhou");
		runUntil(second::isFinishing);

		CYAccountActivity third = Robolectric.buildActivity(CYAccountActivity.class).setup().get();
		// After acc_zhou logs in, both fields of a new screen must hold the newest account, not
		// acc_sun.
		assertEquals("acc_zhou", field(third, "gs_account_login_username_et").getText().toString());
		assertEquals("pw_zhou", field(third, "gs_account_login_password_et").getText().toString());
	}

	private static CYAccountActivity quickRegister() throws Exception {
		CYAccountActivity account = PlatformTestSupport.openStarted(PlatformTestSupport.startGame());
		click(account, "gs_account_login_quick_register_btn");
		// The quick-register click only starts the request, so this waits until the platform holds
		// the returned user.
		runUntil(() -> CYPlatformControl.getInstance().gsUserInfo != null);
		return account;
	}

	private static void perfect(Activity account, String username, String password) {
		field(account, "gs_account_quick_register_username_et").setText(username);
		field(account, "gs_account_quick_register_password_et").setText(password);
		// The same password goes into both the password field and its confirmation, so a mismatch
		// is never what stops this request.
		field(account, "gs_account_quick_register_passwords_et").setText(password);
		click(account, "gs_account_quick_register_btn");
	}

	private static void login(Activity account, String username, String password) {
		field(account, "gs_account_login_username_et").setText(username);
		field(account, "gs_account_login_password_et").setText(password);
		click(account, "gs_account_login_btn");
	}

	private static void register(Activity account, String username, String password, String confirm) {
		field(account, "gs_account_register_username_et").setText(username);
		field(account, "gs_account_register_password_et").setText(password);
		field(account, "gs_account_register_confirm_password_et").setText(confirm);
		click(account, "gs_account_register_btn");
	}

	private static void click(Activity activity, String name) {
		// The id is looked up by resource name through id(). performClick runs the view's click
		// listener straight away.
		activity.findViewById(id(activity, name)).performClick();
	}

	/** The named view is the only one of the three shown. */
	private static void assertShown(Activity account, String name) {
		for (String view : new String[] { "gs_account_login", "gs_account_register", "gs_account_quick_register" }) {
			// The view's name is the assertion message, so a failure tells which of the three
			// forms was wrong.
			assertEquals(view, view.equals(name) ? View.VISIBLE : View.GONE,
					account.findViewById(id(account, view)).getVisibility());
		}
	}
}
