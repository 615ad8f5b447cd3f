/*
 * Pins a linear layout to an exact width taken from the screen: the screen width less 80dp, raised
 * to 290dp when that would be smaller. The height spec from the parent passes through unchanged,
 * so only the width is fixed.
 */
package com.qx.iebrower.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.qx.iebrower.utils.ScreenUtils;

public class DialogLayout extends LinearLayout {


    public DialogLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Screen width minus 80dp margin, but never narrower than 290dp
        int width;
        // On a screen 360dp wide, 360 - 80 = 280 is below 290, so 290dp is used; on a 411dp
        // screen, 331dp is used.
        if (ScreenUtils.getScreenWidth(getContext())
                - ScreenUtils.dip2px(getContext(), 80) < ScreenUtils.dip2px(getContext(), 290)) {
            width = View.MeasureSpec.makeMeasureSpec(ScreenUtils.dip2px(getContext(), 290),
                    View.MeasureSpec.EXACTLY);
        }
        else {
            width = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(getContext())
                    - ScreenUtils.dip2px(getContext(), 80), View.MeasureSpec.EXACTLY);
        }
        // EXACTLY mode makes the layout use this width whatever width the parent offered.
        super.onMeasure(width, heightMeasureSpec);
    }
}
