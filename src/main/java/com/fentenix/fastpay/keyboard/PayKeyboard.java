package com.fentenix.fastpay.keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltevo.platform.R;
import com.fentenix.fastpay.util.DisplayUtil;

import java.lang.reflect.Method;
import java.util.Random;

public final class PayKeyboard {
    private Activity activity;
    private View rootView;
    private View anchorView;
    Editable editable;
    PopupWindow popupWindow;
    KeyboardListener listener;
    String pendingText;
    private int maxLength;
    private String hintText;
    private String inputText;
    EditText passwordField;

    Button keyButton0;
    Button keyButton1;
    Button keyButton2;
    Button keyButton3;
    Button keyButton4;
    Button keyButton5;
    Button keyButton6;
    Button keyButton7;
    Button keyButton8;
    Button keyButton9;
    private Button deleteButton;
    private Button clearButton;
    private Button confirmButton;

    public PayKeyboard(Activity activity, String hint) {
        this.inputText = new String();
        this.maxLength = 50;
        this.hintText = new String();
        this.activity = activity;
        this.hintText = hint;
        this.maxLength = 3;
    }

    // Shuffles the digits 0-9 into a random key order. The array starts out filled with
    // zeros, so the first zero drawn simply keeps the slot it lands on.
    private static int[] generateDigitOrder() {
        Random random = new Random();
        int[] digits = new int[10];
        boolean zeroPending = true;
        int isNew = 0;

        for (int index = 0; index < 10; index++) {
            int drawing = 1;

            while (drawing != 0) {
                int digit = random.nextInt(10);
                if (digit == 0 && zeroPending) {
                    zeroPending = false;
                    drawing = 0;
                }

                int[] taken = digits;
                int count = digits.length;

                for (int i = 0; i < count; i++) {
                    if (digit == taken[i]) {
                        isNew = 0;
                        break;
                    }

                    isNew = 1;
                }

                if (isNew != 0) {
                    digits[index] = digit;
                    drawing = 0;
                }
            }
        }

        return digits;
    }

    public final void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public final void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public final void showKeyboard(String text) {
        this.inputText = text;

        InputMethodManager inputManager = (InputMethodManager) this.activity.getSystemService("input_method");
        View focusedView = this.activity.getCurrentFocus();
        if (focusedView != null) {
            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }

        LinearLayout keyboardLayout = new LinearLayout(this.activity);
        RelativeLayout.LayoutParams keyboardParams = new RelativeLayout.LayoutParams(-1, -2);
        keyboardParams.addRule(12);
        keyboardParams.setMargins(24, 0, 24, 24);
        ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(-1, -2);
        int left = 10;
        int top = 10;
        int right = 10;
        int bottom = 10;
        keyboardLayout.setPadding(left, top, right, bottom);
        keyboardLayout.setLayoutParams(keyboardParams);
        keyboardLayout.setOrientation(1);
        int[] gradientColors = new int[]{Color.parseColor("#91979c"), Color.parseColor("#697076"), Color.parseColor("#2d343c")};
        float cornerRadius = DisplayUtil.dipToPx(6.0F, this.activity);
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        background.setShape(0);
        background.setStroke(DisplayUtil.dipToPx(1.0F, this.activity), Color.parseColor("#212a37"));
        background.setCornerRadius(cornerRadius);
        keyboardLayout.setBackgroundDrawable(background);
        TextView titleView = new TextView(this.activity);
        titleView.setText("一键支付安全键盘");
        titleView.setTextSize(20.0F);
        titleView.setTextColor(Color.parseColor("#d4dce3"));
        left = 5;
        top = 5;
        right = 3;
        bottom = 3;
        titleView.setPadding(left, top, right, bottom);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
        keyboardLayout.addView(titleView, titleParams);
        EditText passwordInput = new EditText(this.activity);
        passwordInput.setHint("请输入密码");
        passwordInput.setId(R.string.downloads);
        passwordInput.setSingleLine(true);
        passwordInput.setTextSize(16.0F);
        passwordInput.setInputType(129);
        keyboardLayout.addView(passwordInput, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout row1 = new LinearLayout(this.activity);
        ViewGroup.LayoutParams rowLayoutParams = new ViewGroup.LayoutParams(-1, -2);
        row1.setLayoutParams(rowParams);
        row1.setOrientation(0);
        LinearLayout row2 = new LinearLayout(this.activity);
        row2.setLayoutParams(rowParams);
        row2.setOrientation(0);
        LinearLayout row3 = new LinearLayout(this.activity);
        row3.setLayoutParams(rowParams);
        row3.setOrientation(0);
        LinearLayout row4 = new LinearLayout(this.activity);
        row4.setLayoutParams(rowParams);
        row4.setOrientation(0);
        Button digit0 = new Button(this.activity);
        digit0.setId(com.brinetor.xwlgj.platform.sc.R.string.download_fail);
        digit0.setText("0");
        digit0.setTextSize(20.0F);
        digit0.setBackgroundDrawable(KeyBackgrounds.digitKey(this.activity));
        LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0, -2);
        keyParams.weight = 1.0F;
        keyParams.setMargins(3, 3, 3, 3);
        row1.addView(digit0, keyParams);
        Button digit1 = new Button(this.activity);
        digit1.setId(com.brinetor.xwlgj.platform.sc.R.string.confirm_title);
        digit1.setText("1");
        digit1.setTextSize(20.0F);
        digit1.setBackgroundDrawable(KeyBackgrounds.digitKey(this.activity));
        row1.addView(digit1, keyParams);
        Button digit2 = new Button(this.activity);
        digit2.setId(com.brinetor.xwlgj.platform.sc.R.string.ensure);
        digit2.setText("2");
        digit2.setTextSize(20.0F);
        digit2.setBackgroundDrawable(KeyBackgrounds.digitKey(this.activity));
        row1.addView(digit2, keyParams);
        Button digit3 = new Button(this.activity);
        digit3.setId(com.brinetor.xwlgj.platform.sc.R.string.cancel);
        digit3.setText("3");
        digit3.setTextSize(20.0F);
        digit3.setBackgroundDrawable(KeyBackgrounds.digitKey(this.activity));
        row1.addView(digit3, keyParams);
        Button digit4 = new Button(this.activity);
        digit4.setId(R.string.refresh);
        digit4.setText("4");
        digit4.setTextSize(20.0F);
        digit4.setBackgroundDrawable(KeyBackgrounds.digitKey(this.activity));
        Button digit5 = new Button(this.activity);
        digit5.setId(com.brinetor.xwlgj.platform.sc.R.string.processing);
        digit5.setText("5");
        digit5.setTextSize(20.0F);
        digit5.setBackgroundDrawable(KeyBackgrounds.digitKey(this.activity));
        Button digit6 = new Button(this.activity);
        digit6.setId(com.brinetor.xwlgj.platform.sc.R.string.download);
        digit6.setText("6");
        digit6.setTextSize(20.0F);
        digit6.setBackgroundDrawable(KeyBackgrounds.digitKey(this.activity));
        Button digit7 = new Button(this.activity);
        digit7.setId(com.brinetor.xwlgj.platform.sc.R.string.cancel_install_msp);
        digit7.setText("7");
        digit7.setTextSize(20.0F);
        digit7.setBackgroundDrawable(KeyBackgrounds.digitKey(this.activity));
        row2.addView(digit4, keyParams);
        row2.addView(digit5, keyParams);
        row2.addView(digit6, keyParams);
        row2.addView(digit7, keyParams);
        Button digit8 = new Button(this.activity);
        digit8.setId(com.brinetor.xwlgj.platform.sc.R.string.cancel_install_alipay);
        digit8.setText("8");
        digit8.setTextSize(20.0F);
        digit8.setBackgroundDrawable(KeyBackgrounds.digitKey(this.activity));
        Button digit9 = new Button(this.activity);
        digit9.setId(com.brinetor.xwlgj.platform.sc.R.string.redo);
        digit9.setText("9");
        digit9.setTextSize(20.0F);
        digit9.setBackgroundDrawable(KeyBackgrounds.digitKey(this.activity));
        Button deleteKey = new Button(this.activity);
        deleteKey.setId(com.brinetor.xwlgj.platform.sc.R.string.install_msp);
        deleteKey.setText("删除");
        deleteKey.setTextSize(20.0F);
        deleteKey.setBackgroundDrawable(KeyBackgrounds.functionKey(this.activity));
        row3.addView(digit8, keyParams);
        row3.addView(digit9, keyParams);
        LinearLayout.LayoutParams wideKeyParams = new LinearLayout.LayoutParams(0, -2);
        wideKeyParams.weight = 2.0F;
        wideKeyParams.setMargins(3, 3, 3, 3);
        row3.addView(deleteKey, wideKeyParams);
        Button clearKey = new Button(this.activity);
        clearKey.setId(com.brinetor.xwlgj.platform.sc.R.string.install_alipay);
        clearKey.setText("清空");
        clearKey.setTextSize(20.0F);
        clearKey.setBackgroundDrawable(KeyBackgrounds.functionKey(this.activity));
        Button confirmKey = new Button(this.activity);
        confirmKey.setId(R.string.app_name);
        confirmKey.setText("确定");
        confirmKey.setTextSize(20.0F);
        confirmKey.setBackgroundDrawable(KeyBackgrounds.functionKey(this.activity));
        row4.addView(clearKey, wideKeyParams);
        row4.addView(confirmKey, wideKeyParams);
        keyboardLayout.addView(row1, rowLayoutParams);
        keyboardLayout.addView(row2, rowLayoutParams);
        keyboardLayout.addView(row3, rowLayoutParams);
        keyboardLayout.addView(row4, rowLayoutParams);
        RelativeLayout container = new RelativeLayout(this.activity);
        new RelativeLayout.LayoutParams(-1, -1);
        container.setBackgroundDrawable(KeyBackgrounds.popupBackground());
        container.addView(keyboardLayout);
        this.rootView = container;
        this.passwordField = (EditText) this.rootView.findViewById(R.string.downloads);
        this.passwordField.setFocusable(false);
        if (this.inputText.length() > 0) {
            this.passwordField.setText(this.inputText);
            this.passwordField.setSelection(this.inputText.length());
        }

        this.passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
        EditText field = this.passwordField;

        // Keep the system soft keyboard from opening over this one, where the platform supports it.
        try {
            Class fieldClass = field.getClass();
            Class[] paramTypes = new Class[]{Boolean.TYPE};
            Method method = fieldClass.getMethod("setShowSoftInputOnFocus", paramTypes);
            method.setAccessible(true);
            method.invoke(field, false);
        } catch (Exception ignored) {
        }

        this.editable = this.passwordField.getEditableText();
        if (this.hintText.length() != 0) {
            this.passwordField.setHint(this.hintText);
        }

        Button button = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.download_fail);
        this.keyButton0 = button;
        button = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.confirm_title);
        this.keyButton1 = button;
        button = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.ensure);
        this.keyButton2 = button;
        button = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.cancel);
        this.keyButton3 = button;
        button = this.rootView.findViewById(R.string.refresh);
        this.keyButton4 = button;
        button = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.processing);
        this.keyButton5 = button;
        button = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.download);
        this.keyButton6 = button;
        button = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.cancel_install_msp);
        this.keyButton7 = button;
        button = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.cancel_install_alipay);
        this.keyButton8 = button;
        button = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.redo);
        this.keyButton9 = button;
        button = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.install_msp);
        this.deleteButton = button;
        button = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.install_alipay);
        this.clearButton = button;
        button = this.rootView.findViewById(R.string.app_name);
        this.confirmButton = button;
        Button target = this.keyButton0;
        target.setOnClickListener(new DigitKeyListener0(this));
        target = this.keyButton1;
        target.setOnClickListener(new DigitKeyListener1(this));
        target = this.keyButton2;
        target.setOnClickListener(new DigitKeyListener2(this));
        target = this.keyButton3;
        target.setOnClickListener(new DigitKeyListener3(this));
        target = this.keyButton4;
        target.setOnClickListener(new DigitKeyListener4(this));
        target = this.keyButton5;
        target.setOnClickListener(new DigitKeyListener5(this));
        target = this.keyButton6;
        target.setOnClickListener(new DigitKeyListener6(this));
        target = this.keyButton7;
        target.setOnClickListener(new DigitKeyListener7(this));
        target = this.keyButton8;
        target.setOnClickListener(new DigitKeyListener8(this));
        target = this.keyButton9;
        target.setOnClickListener(new DigitKeyListener9(this));
        Button actionButton = this.deleteButton;
        actionButton.setOnClickListener(new DeleteKeyListener(this));
        actionButton = this.clearButton;
        actionButton.setOnClickListener(new ClearKeyListener(this));
        actionButton = this.confirmButton;
        actionButton.setOnClickListener(new ConfirmKeyListener(this));
        int[] order = generateDigitOrder();
        this.keyButton0.setText(order[0] + "");
        this.keyButton1.setText(order[1] + "");
        this.keyButton2.setText(order[2] + "");
        this.keyButton3.setText(order[3] + "");
        this.keyButton4.setText(order[4] + "");
        this.keyButton5.setText(order[5] + "");
        this.keyButton6.setText(order[6] + "");
        this.keyButton7.setText(order[7] + "");
        this.keyButton8.setText(order[8] + "");
        this.keyButton9.setText(order[9] + "");
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        this.popupWindow = new PopupWindow(this.rootView, display.getWidth(), display.getHeight(), true);
        PopupWindow popup = this.popupWindow;
        popup.setBackgroundDrawable(KeyBackgrounds.popupBackground());
        if (this.anchorView != null) {
            this.popupWindow.showAtLocation(this.anchorView, 83, 120, 120);
        } else {
            View contentView = (View) ((ViewGroup) this.activity.findViewById(16908290)).getChildAt(0);
            this.popupWindow.showAtLocation(contentView, 83, 0, 0);
        }

        this.popupWindow.update();
    }
}
