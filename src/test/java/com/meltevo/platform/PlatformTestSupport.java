package com.meltevo.platform;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brinetor.xwlgj.platform.meltevo.MeltevoActivity;
import com.brinetor.xwlgj.platform.meltevo.PlatformMeltevoLoginAndPay;
import com.meltevo.platform.activity.CYAccountActivity;
import com.meltevo.platform.server.PlatformServer;
import com.meltevo.platform.utils.GSPreferencesUtils;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The server stand-in for tests, and the host's part of running the app: looper, started activities. */
public final class PlatformTestSupport {

	/** Started before anything reads CYConstant, which takes its address from the setting. */
	public static final PlatformServer SERVER = startServer();

	private static PlatformServer startServer() {
		PlatformServer server = new PlatformServer();
		try {
			server.start();
		} catch (Exception e) {
			// If the server cannot start, class initialisation fails, and so does every test that
			// uses this class.
			throw new IllegalStateException(e);
		}
		System.setProperty("meltevo.platform.url", server.getBaseUrl());
		return server;
	}

	/** A new process: no platform singletons, no session. */
	public static void reset() throws Exception {
		// sInstance is a private static field. Clearing it by reflection makes the next start
		// build a new bridge.
		Field bridge = PlatformMeltevoLoginAndPay.class.getDeclaredField("sInstance");
		bridge.setAccessible(true);
		bridge.set(null, null);
		CYPlatformControl.getInstance().gsUserInfo = null;
		// startGame waits for this empty session id to be replaced.
		GSPreferencesUtils.setSessionId("");
	}

	/** Runs the main looper until the condition holds: server answers arrive there. */
	public static void runUntil(BooleanSupplier condition) throws InterruptedException {
		// Capped at ten seconds. The 10 ms sleep between checks gives server threads time to post
		// their answers.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs only what is already queued. Answers from the server thread are posted
			// later, hence the loop.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting on the main looper");
			}
			Thread.sleep(10);
		}
	}

	/** Starts the game as the launcher does, until /api/init is answered (its session kept). */
	public static MeltevoActivity startGame() throws InterruptedException {
		MeltevoActivity game = Robolectric.buildActivity(MeltevoActivity.class).setup().get();
		// The session set from the answer to /api/init marks the end of startup.
		runUntil(() -> !GSPreferencesUtils.getSessionId().isEmpty());
		return game;
	}

	/** Opens the activity that the given one started, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T openStarted(Activity from) throws ClassNotFoundException {
		// Takes and removes the next started intent. If there is none, this gives null and
		// getComponent fails.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the game and logs in through its login screen. */
	public static MeltevoActivity startGameLoggedIn(String username, String password) throws Exception {
		SERVER.addUser(username, password);
		MeltevoActivity game = startGame();
		CYAccountActivity account = openStarted(game);
		field(account, "gs_account_login_username_et").setText(username);
		field(account, "gs_account_login_password_et").setText(password);
		// Counted before the click, so the wait ends on this login's report and not an earlier
		// one.
		long reports = requests("/api/Userinfos/Index");
		account.findViewById(id(account, "gs_account_login_btn")).performClick();
		runUntil(() -> requests("/api/Userinfos/Index") > reports);
		return game;
	}

	/** How many requests the server has had on the path. */
	public static long requests(String path) {
		// Each line is split on spaces and its second word taken as the path. A line without a
		// space would throw.
		return SERVER.getRequests().stream().filter(line -> line.split(" ")[1].equals(path)).count();
	}

	public static int id(Activity activity, String name) {
		// Returns 0 for an unknown name, and findViewById then gives null.
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	public static EditText field(Activity activity, String name) {
		return (EditText) activity.findViewById(id(activity, name));
	}
}
