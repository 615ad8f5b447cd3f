/*
 * Application subclass that builds the app's single Dagger component at start-up and exposes both
 * the component and itself through static getters. Other classes call
 * getAppComponent().inject(this) to have their fields filled. It also sets up FileDownloader and
 * offers a clipboard helper.
 */
package com.qx.iebrower.app;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;
import com.qx.iebrower.database.bookmark.BookmarkModel;
import com.qx.iebrower.preference.PreferenceManager;

import javax.inject.Inject;

public class BrowserApp extends Application {

    private static AppComponent mAppComponent;
    private static BrowserApp sInstance;

    @Inject PreferenceManager mPreferenceManager;
    @Inject BookmarkModel mBookmarkModel;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Built before inject and before any activity runs; until this line runs, getAppComponent
        // returns null.
        mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        mAppComponent.inject(this);
        FileDownloader.setup(this);
    }

    public static AppComponent getAppComponent() {
        return mAppComponent;
    }

    public static BrowserApp getInstance() {
        return sInstance;
    }

    public static void copyToClipboard(Context context, String string) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        // Replaces the primary clip with plain text labelled URL.
        manager.setPrimaryClip(ClipData.newPlainText("URL", string));
    }
}
