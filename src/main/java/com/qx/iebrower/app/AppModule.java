/*
 * Supplies app-wide objects built from the BrowserApp instance the module was created with.
 */
package com.qx.iebrower.app;

import android.app.Application;
import android.content.Context;

import com.qx.iebrower.database.bookmark.BookmarkModel;
import com.qx.iebrower.database.bookmark.LabelModel;

import net.i2p.android.ui.I2PAndroidHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private final BrowserApp mApp;

    public AppModule(BrowserApp app) {
        this.mApp = app;
    }

    /**
     * Not scoped, yet it always returns the same stored app object.
     */
    @Provides
    public Application provideApplication() {
        return mApp;
    }

    /**
     * Gives the application context, for code that asks for a plain Context.
     */
    @Provides
    public Context provideContext() {
        return mApp.getApplicationContext();
    }

    @Provides
    @Singleton
    public BookmarkModel provideBookmarkMode() {
        return new BookmarkModel(mApp);
    }

    @Provides
    @Singleton
    public LabelModel provideLabelModel() {
        return new LabelModel(mApp);
    }

    @Provides
    @Singleton
    public I2PAndroidHelper provideI2PAndroidHelper() {
        return new I2PAndroidHelper(mApp);
    }
}
