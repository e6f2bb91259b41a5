/*
 * Tests RegisterDialog's validation and callback. A password under six characters, or an unticked
 * agreement box, shows a toast and keeps the dialog open without a callback. Valid, accepted input
 * reports true with the name and password. Cancel reports false with nulls. The helpers fill the
 * fields, set the box and click a button of the latest shown dialog.
 */
package com.fentenix.ui.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterDialogTest {
	private Activity activity;
	/**
	 * Each callback's success flag, user and password, recorded in call order.
	 */
	private final List<Object[]> registers = new ArrayList<>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** 打开注册框，填写后点击按钮 */
	private RegisterDialog submit(String name, String password, boolean agree, int which) {
		RegisterDialog dialog = new RegisterDialog(activity, false, false);
		dialog.setRegisterCallback((ok, user, pass) -> registers.add(new Object[] {ok, user, pass}));
		dialog.show();
		return submit(dialog, name, password, agree, which);
	}

	/** 在已打开的注册框中填写后点击按钮 */
	private RegisterDialog submit(RegisterDialog dialog, String name, String password, boolean agree, int which) {
		// The agreement checkbox is the input view's third child; the button is clicked on the
		// latest shown dialog, which is this one's.
		dialog.inputView.setUserName(name);
		dialog.inputView.setPassword(password);
		((CheckBox) dialog.inputView.getChildAt(2)).setChecked(agree);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		// Idling runs the click's toasts and any dismissal before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void invalidInputToastsAndKeepsTheDialogForReentry() {
		// 12345 has five characters, one under six, so the length toast shows even though the box
		// is ticked.
		RegisterDialog dialog = submit("player01", "12345", true, DialogInterface.BUTTON_POSITIVE);
		assertEquals("用户名或密码至少6位，请重新输入", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// Both lengths now pass but the box is unticked, so the agreement toast shows instead and
		// the dialog still stays open.
		submit(dialog, "player01", "secret99", false, DialogInterface.BUTTON_POSITIVE);
		assertEquals("您尚未接受服务协议", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Neither rejected attempt reached the callback.
		assertTrue(registers.isEmpty());

		// The same dialog accepts the corrected third attempt, which becomes the first recorded
		// registration.
		submit(dialog, "player01", "secret99", true, DialogInterface.BUTTON_POSITIVE);
		assertArrayEquals(new Object[] {true, "player01", "secret99"}, registers.get(0));
	}

	@Test
	public void acceptedValidInputRegisters() {
		submit("player01", "secret99", true, DialogInterface.BUTTON_POSITIVE);

		assertArrayEquals(new Object[] {true, "player01", "secret99"}, registers.get(0));
	}

	@Test
	public void cancelReportsNoRegistration() {
		// Empty fields and an unticked box do not block cancel, which reports false with null name
		// and password.
		submit("", "", false, DialogInterface.BUTTON_NEGATIVE);

		assertArrayEquals(new Object[] {false, null, null}, registers.get(0));
	}
}
