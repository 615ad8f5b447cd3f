/*
 * Small activity helpers: a short snackbar on the activity's content view, handing an APK to the
 * system installer, and a check whether an activity is finishing.
 */
package com.qx.iebrower.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;

import java.io.File;

public class Utils {

    public static void showSnackbar(Activity activity, @StringRes int resId) {
        // android.R.id.content is the root of any activity's content, so the snackbar needs no
        // particular layout.
        Snackbar.make(activity.findViewById(android.R.id.content), resId, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Hands the APK at path to the system installer.
     */
    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK lets this start from a context that is not an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean activityIsFinished(Activity activity) {
        return activity.isFinishing();
    }
}
