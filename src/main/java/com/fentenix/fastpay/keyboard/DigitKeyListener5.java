package com.fentenix.fastpay.keyboard;

import android.view.View;

final class DigitKeyListener5 implements View.OnClickListener {
    private final PayKeyboard keyboard;

    DigitKeyListener5(PayKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    // Types the digit shown on the key; the field's length filter caps the input.
    @Override
    public void onClick(View view) {
        keyboard.editable.append(keyboard.keyButton5.getText());
    }
}
