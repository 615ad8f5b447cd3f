/*
 * Converts dp to pixels, rounding to nearest: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.0,
 * which casts to 5.
 */
package com.qx.iebrower.utils;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp to pixels with the system display density, so no Context is needed.
     */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
