/*
 * Click handler for the pay keyboard's clear key. It empties the shared editable text of the
 * keyboard.
 */
package com.fentenix.fastpay.keyboard;

import android.view.View;

final class ClearKeyListener implements View.OnClickListener {
    private final PayKeyboard keyboard;

    ClearKeyListener(PayKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.editable.clear();
    }
}
