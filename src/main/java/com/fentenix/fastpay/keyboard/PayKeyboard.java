/*
 * Builds and shows a payment password keypad as a full-screen popup in place of the system soft
 * keyboard. The constructor stores the activity and hint. setAnchorView must be called before
 * showKeyboard to affect placement, because showKeyboard reads anchorView once while opening the
 * popup. Each showKeyboard call hides any open soft input, builds a fresh view tree in code, looks
 * the keys up again by id, gives each key its own click listener object, relabels the ten digit
 * keys in shuffled order and opens the popup.
 */
package com.fentenix.fastpay.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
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
    /**
     * Text buffer of passwordField, captured in showKeyboard after the length filter is installed.
     * It is package-private, like the key buttons, popupWindow and listener, so the listener
     * classes in this package that are handed this instance can reach it.
     */
    Editable editable;
    PopupWindow popupWindow;
    KeyboardListener listener;
    String pendingText;
    /**
     * Maximum length of passwordField, fixed at 3 by the constructor and applied as an
     * InputFilter.LengthFilter, so an edit that would make the text longer than 3 characters is
     * cut down to fit.
     */
    private int maxLength;
    /**
     * Must not be null, because showKeyboard calls length() on it. An empty string leaves the
     * default hint set while the layout is built.
     */
    private String hintText;
    /**
     * Text to prefill, replaced on each showKeyboard call. It starts empty, so the prefill step is
     * skipped unless a caller passes text.
     */
    private String inputText;
    EditText passwordField;

    /**
     * One button per digit slot. The number in each name is its position on the keypad, not the
     * digit it shows, since showKeyboard relabels the buttons after shuffling.
     */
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
        this.inputText = "";
        this.activity = activity;
        this.hintText = hint;
        this.maxLength = 3;
    }

    // Shuffles the digits 0-9 into a random key order. The array starts out filled with
    // zeros, so the first zero drawn simply keeps the slot it lands on.
    private static int[] generateDigitOrder() {
        Random random = new Random();
        int[] digits = new int[10];
        // True until a zero has been drawn. A zero drawn after that is treated like any other
        // digit and is rejected, because the zero kept earlier still sits in its slot.
        boolean zeroPending = true;
        // Set by the scan below: false on the first slot that equals the draw, and true after any
        // non-matching slot. It therefore ends true only when no slot holds the drawn digit.
        boolean isNew = false;

        for (int index = 0; index < 10; index++) {
            boolean drawing = true;

            while (drawing) {
                int digit = random.nextInt(10);
                // drawing is cleared here, but the duplicate scan still runs. It always matches,
                // at the latest at digits[index], which is still 0, so the slot is left at zero
                // and the loop moves on.
                if (digit == 0 && zeroPending) {
                    zeroPending = false;
                    drawing = false;
                }

                // Example: slot 0 draws 7, which matches none of the ten zeros, so digits[0]
                // becomes 7. If slot 1 then draws 7, the scan breaks at digits[0] and the loop
                // draws again. A nonzero draw can never match an unfilled slot, because unfilled
                // slots hold 0.
                for (int i = 0; i < digits.length; i++) {
                    if (digit == digits[i]) {
                        isNew = false;
                        break;
                    }

                    isNew = true;
                }

                if (isNew) {
                    digits[index] = digit;
                    drawing = false;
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
        // text must not be null, since its length is read below. The value is kept in inputText
        // for the prefill.
        this.inputText = text;

        // Hides the system keyboard for whichever view has focus. With no focused view there is
        // nothing to hide, and the call is skipped.
        InputMethodManager inputManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = this.activity.getCurrentFocus();
        if (focusedView != null) {
            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }

        // The whole keypad is rebuilt on every call. A new view tree and a new PopupWindow are
        // created each time, and the previous popupWindow reference is overwritten.
        LinearLayout keyboardLayout = new LinearLayout(this.activity);
        RelativeLayout.LayoutParams keyboardParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        keyboardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Margins and padding are raw pixels. The corner radius and stroke width are given in dp
        // and converted by DisplayUtil.dipToPx.
        keyboardParams.setMargins(24, 0, 24, 24);
        ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        keyboardLayout.setPadding(10, 10, 10, 10);
        keyboardLayout.setLayoutParams(keyboardParams);
        keyboardLayout.setOrientation(LinearLayout.VERTICAL);
        int[] gradientColors = new int[]{Color.parseColor("#91979c"), Color.parseColor("#697076"), Color.parseColor("#2d343c")};
        float cornerRadius = DisplayUtil.dipToPx(6.0F, this.activity);
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        background.setShape(GradientDrawable.RECTANGLE);
        background.setStroke(DisplayUtil.dipToPx(1.0F, this.activity), Color.parseColor("#212a37"));
        background.setCornerRadius(cornerRadius);
        keyboardLayout.setBackgroundDrawable(background);
        TextView titleView = new TextView(this.activity);
        titleView.setText("一键支付安全键盘");
        titleView.setTextSize(20.0F);
        titleView.setTextColor(Color.parseColor("#d4dce3"));
        titleView.setPadding(5, 5, 3, 3);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        keyboardLayout.addView(titleView, titleParams);
        EditText passwordInput = new EditText(this.activity);
        passwordInput.setHint("请输入密码");
        // A string resource id is reused as a view id so the field can be found again with
        // findViewById. The ids used in this tree must differ, since findViewById returns the
        // first view with a matching id.
        passwordInput.setId(R.string.downloads);
        passwordInput.setSingleLine(true);
        passwordInput.setTextSize(16.0F);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        keyboardLayout.addView(passwordInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Four rows: digits 0 to 3, digits 4 to 7, then digits 8 and 9 with delete, and finally
        // clear with confirm.
        LinearLayout row1 = new LinearLayout(this.activity);
        ViewGroup.LayoutParams rowLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row1.setLayoutParams(rowParams);
        row1.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout row2 = new LinearLayout(this.activity);
        row2.setLayoutParams(rowParams);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout row3 = new LinearLayout(this.activity);
        row3.setLayoutParams(rowParams);
        row3.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout row4 = new LinearLayout(this.activity);
        row4.setLayoutParams(rowParams);
        row4.setOrientation(LinearLayout.HORIZONTAL);
        Button digit0 = new Button(this.activity);
        digit0.setId(com.brinetor.xwlgj.platform.sc.R.string.download_fail);
        digit0.setText("0");
        digit0.setTextSize(20.0F);
        digit0.setBackgroundDrawable(KeyBackgrounds.digitKey(this.activity));
        // Width 0 with weight 1 shares each row's width among its keys by weight. Four digit keys
        // in a row each get a quarter of the width.
        LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        // Weight 2 makes one function key as wide as two digit keys. Every row therefore sums to 4
        // units: 8, 9 and delete in row three, clear and confirm in row four.
        LinearLayout.LayoutParams wideKeyParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        container.setBackgroundDrawable(KeyBackgrounds.popupBackground());
        container.addView(keyboardLayout);
        this.rootView = container;
        // Returns the EditText created above, found by the id set on it. This lookup must come
        // after the field has been added to rootView.
        this.passwordField = this.rootView.findViewById(R.string.downloads);
        // Because the field is not focusable, the user cannot select it and type into it directly.
        this.passwordField.setFocusable(false);
        // The prefill is applied before the length filter below is installed. The caret is placed
        // after the last prefilled character.
        if (this.inputText.length() > 0) {
            this.passwordField.setText(this.inputText);
            this.passwordField.setSelection(this.inputText.length());
        }

        this.passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});

        // Keep the system soft keyboard from opening over this one, where the platform supports it.
        try {
            // getMethod finds only public methods. On a platform without setShowSoftInputOnFocus,
            // the exception is swallowed, and the field relies only on being non-focusable.
            Method method = this.passwordField.getClass().getMethod("setShowSoftInputOnFocus", Boolean.TYPE);
            method.setAccessible(true);
            method.invoke(this.passwordField, false);
        } catch (Exception ignored) {
        }

        // Taken after setFilters, so the buffer held here is subject to the length filter.
        this.editable = this.passwordField.getEditableText();
        // A non-empty constructor hint replaces the default hint set while the layout was built.
        if (this.hintText.length() != 0) {
            this.passwordField.setHint(this.hintText);
        }

        // These lookups return the same Button objects created above, because each id was assigned
        // to exactly one view in rootView.
        this.keyButton0 = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.download_fail);
        this.keyButton1 = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.confirm_title);
        this.keyButton2 = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.ensure);
        this.keyButton3 = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.cancel);
        this.keyButton4 = this.rootView.findViewById(R.string.refresh);
        this.keyButton5 = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.processing);
        this.keyButton6 = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.download);
        this.keyButton7 = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.cancel_install_msp);
        this.keyButton8 = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.cancel_install_alipay);
        this.keyButton9 = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.redo);
        this.deleteButton = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.install_msp);
        this.clearButton = this.rootView.findViewById(com.brinetor.xwlgj.platform.sc.R.string.install_alipay);
        this.confirmButton = this.rootView.findViewById(R.string.app_name);
        // Each key gets its own listener class, constructed with this instance so it can use the
        // package-private fields.
        this.keyButton0.setOnClickListener(new DigitKeyListener0(this));
        this.keyButton1.setOnClickListener(new DigitKeyListener1(this));
        this.keyButton2.setOnClickListener(new DigitKeyListener2(this));
        this.keyButton3.setOnClickListener(new DigitKeyListener3(this));
        this.keyButton4.setOnClickListener(new DigitKeyListener4(this));
        this.keyButton5.setOnClickListener(new DigitKeyListener5(this));
        this.keyButton6.setOnClickListener(new DigitKeyListener6(this));
        this.keyButton7.setOnClickListener(new DigitKeyListener7(this));
        this.keyButton8.setOnClickListener(new DigitKeyListener8(this));
        this.keyButton9.setOnClickListener(new DigitKeyListener9(this));
        this.deleteButton.setOnClickListener(new DeleteKeyListener(this));
        this.clearButton.setOnClickListener(new ClearKeyListener(this));
        this.confirmButton.setOnClickListener(new ConfirmKeyListener(this));
        // Only the labels are shuffled; the ids and listeners stay with their positions. For
        // example, if order[0] is 7, the top-left key, keyButton0, shows "7".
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
        // The popup covers the full display and is focusable, so it receives touches and key
        // events while it is open.
        this.popupWindow = new PopupWindow(this.rootView, display.getWidth(), display.getHeight(), true);
        this.popupWindow.setBackgroundDrawable(KeyBackgrounds.popupBackground());
        // With an anchor, the popup is placed at the bottom-left, offset 120 px on each axis.
        // Otherwise it uses the first child of the activity's content view with no offset.
        if (this.anchorView != null) {
            this.popupWindow.showAtLocation(this.anchorView, Gravity.BOTTOM | Gravity.LEFT, 120, 120);
        } else {
            View contentView = ((ViewGroup) this.activity.findViewById(android.R.id.content)).getChildAt(0);
            this.popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        }

        // Called right after showAtLocation so the popup window applies its current size and
        // settings.
        this.popupWindow.update();
    }
}
