/*
 * Shows short toasts on the application instance. The position is stored in static fields shared
 * by every caller.
 */
package com.qx.iebrower.utils;

import android.widget.Toast;

import com.qx.iebrower.app.BrowserApp;

/**
 * Short toasts on the application context. A gravity set here applies to every toast after it.
 */
public class ToastUtils {
    /**
     * Leaves toasts at their default position until setGravity is first called. Once true, it
     * stays true for the life of the process.
     */
    private static boolean hasGravity = false;
    private static int gravity, xOffset, yOffset;

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        hasGravity = true;
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void showShort(CharSequence text) {
        Toast toast = Toast.makeText(BrowserApp.getInstance(), text, Toast.LENGTH_SHORT);
        if (hasGravity) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }
}
