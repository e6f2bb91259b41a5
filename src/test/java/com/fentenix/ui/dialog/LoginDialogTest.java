/*
 * Tests LoginDialog and, directly, AppDialog. A saved account is filled in and logs in with its
 * stored credential. Touching the password clears it and drops that credential. Input under six
 * characters toasts and keeps the dialog open. A listener-less button closes its dialog. The
 * register button reports mode 1 with nothing else.
 */
package com.fentenix.ui.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import com.fentenix.openid.AccountCacheHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
	private Activity activity;
	/**
	 * Each callback's four arguments as an array, in call order, for assertArrayEquals.
	 */
	private final List<Object[]> logins = new ArrayList<>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private LoginDialog open() {
		LoginDialog dialog = new LoginDialog(activity, false);
		// The callback gets the mode, the name, the credential and whether the saved credential
		// was used.
		dialog.setLoginCallback((mode, name, dc, saved) -> logins.add(new Object[] {mode, name, dc, saved}));
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private LoginDialog openWithSavedAccount() {
		// The account cache is written with commit, which stores it synchronously, so the dialog
		// finds the one saved account when it opens.
		activity.getSharedPreferences(AccountCacheHelper.PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(AccountCacheHelper.KEY_ACCOUNTS, "[{\"username\":\"player01\",\"userDc\":\"token-123\"}]")
				.commit();
		return open();
	}

	private void click(LoginDialog dialog, int which) {
		dialog.dialog.getButton(which).performClick();
		// Idling after the click runs posted work such as toasts and dismissals before the test
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loginUsesSavedCredential() {
		LoginDialog dialog = openWithSavedAccount();
		assertTrue(dialog.dialog.isShowing());
		assertEquals("player01", dialog.inputView.getUserName());
		assertTrue(dialog.usingSavedDc);

		click(dialog, DialogInterface.BUTTON_POSITIVE);

		// The positive button reports mode 0, the saved token in the credential slot and true for
		// the saved flag.
		assertArrayEquals(new Object[] {0, "player01", "token-123", true}, logins.get(0));
	}

	@Test
	public void editingPasswordDropsSavedCredential() {
		LoginDialog touched = openWithSavedAccount();
		// The password field is the input view's second child.
		EditText password = (EditText) touched.inputView.getChildAt(1);
		// A bare ACTION_DOWN is enough: the dialog clears the password and drops the saved
		// credential on touch, before any typing.
		password.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertEquals("", touched.inputView.getPassword());
		assertFalse(touched.usingSavedDc);

		// A second dialog, and the first was never submitted, so logins.get(0) is this one's call:
		// a typed password replaces the token and the flag is false.
		LoginDialog typed = openWithSavedAccount();
		typed.inputView.setPassword("secret99");
		click(typed, DialogInterface.BUTTON_POSITIVE);
		assertArrayEquals(new Object[] {0, "player01", "secret99", false}, logins.get(0));
	}

	@Test
	public void shortInputToastsAndKeepsTheDialogForReentry() {
		LoginDialog dialog = open();
		// abc has three characters, under the six the toast asks for, while the password has
		// eight.
		dialog.inputView.setUserName("abc");
		dialog.inputView.setPassword("secret99");

		click(dialog, DialogInterface.BUTTON_POSITIVE);

		assertEquals("用户名或密码至少6位，请重新输入", ShadowToast.getTextOfLatestToast());
		assertTrue(logins.isEmpty());
		// The positive button has a listener, so AppDialog does not dismiss on its click and the
		// player can correct the input.
		assertTrue(dialog.dialog.isShowing());

		// Six characters is exactly the minimum and is accepted.
		dialog.inputView.setUserName("abcdef");
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertArrayEquals(new Object[] {0, "abcdef", "secret99", false}, logins.get(0));
	}

	@Test
	public void buttonWithoutListenerClosesTheDialog() {
		// Built directly with a null listener, the negative button falls back to dismissing the
		// dialog.
		AppDialog dialog = new AppDialog.Builder(activity).setNegativeButton("取消", null).create();
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void registerButtonAsksForRegistration() {
		click(open(), DialogInterface.BUTTON_NEGATIVE);

		// The negative button reports mode 1, with no name, credential or saved flag.
		assertArrayEquals(new Object[] {1, null, null, false}, logins.get(0));
	}
}
