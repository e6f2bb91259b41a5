package com.fentenix.fastpay.keyboard;

import android.view.View;

final class ConfirmKeyListener implements View.OnClickListener {
    private final PayKeyboard keyboard;

    ConfirmKeyListener(PayKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    // Keeps the entered text, closes the keyboard and hands the text to the listener.
    @Override
    public void onClick(View view) {
        keyboard.pendingText = keyboard.editable.toString();
        keyboard.popupWindow.dismiss();
        if (keyboard.listener != null) {
            keyboard.listener.onConfirm(keyboard.pendingText);
        }
    }
}
