/*
 * Reads this app's version code and checks whether an APK file on disk carries the same package
 * name as this app.
 */
package com.qx.iebrower.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

public class UpdateUtils {

    /**
     * The app's version code, or 1 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup of the app's own package falling through here yields 1 rather than an
            // exception.
            return 1;
        }
    }

    /**
     * True if the APK file holds a package of the same name as this app.
     */
    public static boolean comparePackage(Context context, File apk) {
        // getPackageArchiveInfo returns null for a file it cannot parse as a package, and the null
        // check turns that into false.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        return info != null && context.getPackageName().equals(info.packageName);
    }
}
