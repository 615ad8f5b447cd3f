/*
 * Opens a WebUrlPopWin for a long-pressed URL or picture at the bottom of the activity's
 * R.id.ui_layout view, then restores the window's full opacity when the popup closes. The models
 * and preferences are fields for the injector to fill.
 */
package com.qx.iebrower.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.qx.iebrower.R;
import com.qx.iebrower.controller.UIController;
import com.qx.iebrower.database.bookmark.BookmarkModel;
import com.qx.iebrower.database.bookmark.LabelModel;
import com.qx.iebrower.preference.PreferenceManager;
import com.qx.iebrower.view.WebUrlPopWin;

import javax.inject.Inject;

/**
 * Shows the popup for a long-pressed link or image of a page.
 */
public class LightningDialogBuilder {

    public enum NewTab {
        FOREGROUND,
        BACKGROUND
    }

    @Inject BookmarkModel mBookmarkManager;
    @Inject LabelModel mLabelManager;
    @Inject PreferenceManager mPreferenceManager;

    public void showLongPressedDialogForUrl(@NonNull final Activity activity, @NonNull UIController uiController,
                                            @NonNull String url, boolean isPic) {
        WebUrlPopWin popWin = new WebUrlPopWin(activity, uiController, url, isPic);
        // The anchor must exist in the activity's current layout; showAtLocation takes its window
        // token from it, so a null anchor makes the call fail.
        View anchor = activity.findViewById(R.id.ui_layout);
        popWin.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // WebUrlPopWin dims the window; it is made opaque again when the popup closes.
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The attributes are read back, changed and set again, because changing the
                // returned copy alone does not update the window.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }
}
