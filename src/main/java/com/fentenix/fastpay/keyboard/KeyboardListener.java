package com.fentenix.fastpay.keyboard;

// Receives the text entered when the confirm key is pressed.
public interface KeyboardListener {
    void onConfirm(String text);
}
