package com.brinetor.xwlgj.platform.meltevo;

import static com.meltevo.platform.PlatformTestSupport.SERVER;

import android.view.View;
import android.widget.TextView;

import com.meltevo.platform.PlatformTestSupport;
import com.meltevo.platform.activity.CYAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, against the server stand-in: launches MeltevoActivity with
 * its application, runs the main looper until /api/init is answered, opens the screen the app asked
 * for and prints what is on screen and what the server received. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		// Returns once /api/init has answered. The account screen the game asked for is recorded
		// but not yet created.
		MeltevoActivity game = PlatformTestSupport.startGame();
		System.out.println("== started " + game.getClass().getName() + " in " + game.getApplication().getClass().getName());
		CYAccountActivity account = PlatformTestSupport.openStarted(game);
		System.out.println("== on screen: " + account.getClass().getName() + ", its login view:");
		for (String name : new String[] { "gs_account_login_username_et", "gs_account_login_password_et",
				"gs_account_login_btn", "gs_account_login_register_btn", "gs_account_login_quick_register_btn" }) {
			// Every listed view is cast to TextView. A name missing from the layout gives null and
			// fails here.
			TextView view = (TextView) account.findViewById(PlatformTestSupport.id(account, name));
			String shown = view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
			System.out.println("   " + name + " [" + shown + "] text=\"" + view.getText() + "\" hint=\"" + view.getHint() + "\"");
		}
		System.out.println("== the platform server (" + SERVER.getBaseUrl() + ") received:");
		// Each line starts with the method and then the path, the form that requests() splits on.
		for (String request : SERVER.getRequests()) {
			System.out.println("   " + request);
		}
	}
}
