/*
 * Reads screen width and converts dp using the given context's display metrics, rather than the
 * system-wide metrics. dip2px rounds to nearest by adding 0.5 before truncating.
 */
package com.qx.iebrower.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
