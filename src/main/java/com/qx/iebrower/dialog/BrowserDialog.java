/*
 * A static helper that resizes a dialog's window to the screen width less 40dp converted to
 * pixels.
 */
package com.qx.iebrower.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.qx.iebrower.utils.ScreenUtils;

public class BrowserDialog {

    /**
     * Makes a shown dialog as wide as the screen less a 20dp margin on each side.
     */
    public static void setDialogSize(Context context, Dialog dialog) {
        int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 40);
        // WRAP_CONTENT leaves the height to the dialog's content; only the width is fixed.
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
