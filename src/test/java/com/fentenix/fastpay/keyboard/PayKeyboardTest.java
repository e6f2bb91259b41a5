/*
 * Tests PayKeyboard's popup. Each digit 0 to 9 appears on exactly one key, in whatever order the
 * shuffle gives. Digit keys append their labels up to a length cap. Two other keys delete one
 * character and clear the field. The confirm key closes the popup and hands the typed text to the
 * listener once.
 */
package com.fentenix.fastpay.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;

import com.brinetor.xwlgj.platform.sc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayKeyboardTest {
    private PayKeyboard keyboard;
    private Button[] digits;
    private final List<String> confirmed = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        shadowOf(Looper.getMainLooper()).idle();
        keyboard = new PayKeyboard(activity, "");
        // confirmed::add records every text the listener receives, in order.
        keyboard.setListener(confirmed::add);
        keyboard.showKeyboard("");
        shadowOf(Looper.getMainLooper()).idle();
        // Keys are collected by field rather than by label, since their labels are shuffled on
        // each show.
        digits = new Button[] {keyboard.keyButton0, keyboard.keyButton1, keyboard.keyButton2,
                keyboard.keyButton3, keyboard.keyButton4, keyboard.keyButton5, keyboard.keyButton6,
                keyboard.keyButton7, keyboard.keyButton8, keyboard.keyButton9};
    }

    private void press(int id) {
        // Non-digit keys are found by id in the popup's own content view and clicked.
        keyboard.popupWindow.getContentView().findViewById(id).performClick();
    }

    private String typed() {
        return keyboard.passwordField.getText().toString();
    }

    @Test
    public void showsPopupWithShuffledDigits() {
        assertTrue(keyboard.popupWindow.isShowing());
        // A TreeSet sorts and removes duplicates, so ten entries listing 0 to 9 prove each digit
        // is on one key, whatever the order.
        TreeSet<String> shown = new TreeSet<>();
        for (Button key : digits) {
            shown.add(key.getText().toString());
        }
        assertEquals("[0, 1, 2, 3, 4, 5, 6, 7, 8, 9]", shown.toString());
    }

    @Test
    public void keysEditTheInput() {
        digits[7].performClick();
        assertEquals(digits[7].getText().toString(), typed());

        digits[2].performClick();
        digits[5].performClick();
        // Four digits are pressed but three expected: the field caps its length at three, so this
        // fourth press, digits[0], is dropped.
        digits[0].performClick();
        String three = "" + digits[7].getText() + digits[2].getText() + digits[5].getText();
        assertEquals(three, typed());

        press(R.string.install_msp);
        // The install_msp key removes the last character, so three typed digits become the first
        // two.
        assertEquals(three.substring(0, 2), typed());

        // The install_alipay key empties the field.
        press(R.string.install_alipay);
        assertEquals("", typed());
    }

    @Test
    public void confirmClosesAndHandsOverText() {
        digits[1].performClick();
        digits[3].performClick();
        String text = typed();

        // The confirm key uses the app_name id from the other R class; confirmed equal to a
        // one-item list proves the listener ran exactly once, with the typed text.
        press(com.meltevo.platform.R.string.app_name);

        assertFalse(keyboard.popupWindow.isShowing());
        assertEquals(List.of(text), confirmed);
    }
}
