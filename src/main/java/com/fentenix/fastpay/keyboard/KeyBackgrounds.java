/*
 * Builds the keyboard's drawables in code, without XML resources. Digit keys and function keys
 * share one recipe: a rounded shape that changes colour while pressed. The popup gets a
 * translucent black fill.
 */
package com.fentenix.fastpay.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.fentenix.fastpay.util.DisplayUtil;

// Backgrounds for the keyboard keys and the popup.
final class KeyBackgrounds {
    static Drawable digitKey(Context context) {
        return key(context, Color.parseColor("#f4f6f8"), Color.parseColor("#c9ced3"));
    }

    static Drawable functionKey(Context context) {
        return key(context, Color.parseColor("#b7bec6"), Color.parseColor("#8d959e"));
    }

    // Dims the screen behind the keyboard.
    static Drawable popupBackground() {
        // The leading 80 is the alpha byte, 128 of 255, so the black is about half opaque.
        return new ColorDrawable(Color.parseColor("#80000000"));
    }

    private static Drawable key(Context context, int normalColor, int pressedColor) {
        StateListDrawable states = new StateListDrawable();
        // The pressed entry must be added first. StateListDrawable uses the first state set that
        // matches, and the empty set added next matches every state, so it would hide the pressed
        // colour if it came first.
        states.addState(new int[]{android.R.attr.state_pressed}, rounded(context, pressedColor));
        states.addState(new int[0], rounded(context, normalColor));
        return states;
    }

    private static GradientDrawable rounded(Context context, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // With a screen density of 2.0, 4 dip becomes (int)(8 + 0.5) = 8 px.
        shape.setCornerRadius(DisplayUtil.dipToPx(4.0F, context));
        return shape;
    }
}
