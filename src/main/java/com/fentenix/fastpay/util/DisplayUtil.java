package com.fentenix.fastpay.util;

import android.content.Context;

public final class DisplayUtil {
    // Converts dip to pixels, rounded to the nearest pixel.
    public static int dipToPx(float dip, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
