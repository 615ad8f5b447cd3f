/*
 * Runs the slide-out and slide-in animations for a view through one instance kept in a static
 * field. Slide-out hides the view only when its animation ends, so the caller must make the view
 * visible again before sliding it back in.
 */
package com.qx.iebrower.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.qx.iebrower.R;

/**
 * Slides the edit bar of the list screens out of and into view at the bottom.
 */
public class AnimUtils {
    /**
     * Created eagerly with the class, so getInstance never returns null and needs no lock.
     */
    private static AnimUtils instance = new AnimUtils();

    public static AnimUtils getInstance() {
        return instance;
    }

    /**
     * Slides the view down, then hides it (GONE) when the slide ends.
     */
    public void BottomOutAnim1(Context context, final View view) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the view in the end callback, not before starting, lets the slide play
                // while the view is still shown.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(anim);
    }

    /**
     * Slides the view up into place. The caller makes it visible first.
     */
    public void BottomInAnim(Context context, View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
    }
}
