/*
 * Click handler for the pay keyboard's delete key. It edits the keyboard's shared editable text.
 */
package com.fentenix.fastpay.keyboard;

import android.view.View;

final class DeleteKeyListener implements View.OnClickListener {
    private final PayKeyboard keyboard;

    DeleteKeyListener(PayKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    // Removes the last character, if any.
    @Override
    public void onClick(View view) {
        int length = keyboard.editable.length();
        if (length > 0) {
            // With the text "12", length is 2, so delete(1, 2) leaves "1". Empty text is left
            // unchanged.
            keyboard.editable.delete(length - 1, length);
        }
    }
}
