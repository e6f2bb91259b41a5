package com.fentenix.fastpay.keyboard;

import android.view.View;

final class DigitKeyListener9 implements View.OnClickListener {
    private final PayKeyboard keyboard;

    DigitKeyListener9(PayKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    // Types the digit shown on the key; the field's length filter caps the input.
    @Override
    public void onClick(View view) {
        keyboard.editable.append(keyboard.keyButton9.getText());
    }
}
