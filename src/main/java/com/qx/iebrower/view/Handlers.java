/*
 * Holds one shared Handler bound to the main looper, so any thread can post work to the UI thread.
 */
package com.qx.iebrower.view;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

public final class Handlers {
    /**
     * Handler with which to perform actions on main
     * (because androids want single threaded UI roots)
     */
    @NonNull public static final Handler MAIN;

    static {
        // A main looper is prepared here only when none exists yet.
        if (Looper.getMainLooper() == null) {
            Looper.prepareMainLooper();
        }
        MAIN = new Handler(Looper.getMainLooper());
    }

    private Handlers() {}
}
