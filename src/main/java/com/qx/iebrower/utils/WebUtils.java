/*
 * Clears browsing data. History goes through the app component's history database, while cookies
 * and web storage go through the WebView's global managers, so they are cleared for every WebView
 * in the app.
 */
package com.qx.iebrower.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;

import com.qx.iebrower.app.BrowserApp;

public class WebUtils {

    /**
     * Empties the history store. The page icons kept by DbUtils stay.
     */
    public static void clearHistory(Context context) {
        BrowserApp.getAppComponent().historyDatabase().deleteHistory();
    }

    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop, removeAllCookies runs asynchronously, with no callback passed here. Older
        // releases need a CookieSyncManager instance created before removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            CookieSyncManager.createInstance(context);
            cookieManager.removeAllCookie();
        }
    }

    public static void clearWebStorage() {
        WebStorage.getInstance().deleteAllData();
    }
}
