/*
 * Relays one tab's WebChromeClient callbacks to the UIController taken from its LightningView.
 * Progress and title are always stored on the LightningView, so getProgress and getTitle stay
 * current for background tabs, but they reach the UI only while isForegroundTab is true. Icons
 * from background tabs are dropped entirely. Window, custom-view and file-chooser requests are
 * forwarded unconditionally, and geolocation prompts are answered from the preferences without
 * asking the user. The constructor copies mUIController once, so the LightningView must already
 * hold it.
 */
package com.qx.iebrower.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.controller.UIController;
import com.qx.iebrower.favicon.FaviconModel;

import javax.inject.Inject;

/**
 * Reports progress, title and icon of its tab (only while it is shown), and hands windows,
 * custom views, file choosers and geolocation prompts to the browser screen.
 */
public class LightningChromeClient extends WebChromeClient {

    /**
     * Set by BrowserApp's component in the constructor; onReceivedIcon depends on it being
     * non-null.
     */
    @Inject FaviconModel mFaviconModel;

    @NonNull private final LightningView mLightningView;
    @NonNull private final UIController mUIController;

    LightningChromeClient(@NonNull LightningView lightningView) {
        BrowserApp.getAppComponent().inject(this);
        mLightningView = lightningView;
        mUIController = lightningView.mUIController;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Stored even for a background tab, so its progress is ready when the tab comes to the
        // front.
        mLightningView.mProgress = newProgress;
        if (mLightningView.isForegroundTab()) {
            mUIController.updateProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        mLightningView.mTitle = title;
        if (mLightningView.isForegroundTab()) {
            mUIController.titleChanged(title);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (!mLightningView.isForegroundTab()) {
            return;
        }
        // cacheFaviconForUrl returns a path or null, and a null path sends nothing to the UI.
        String path = mFaviconModel.cacheFaviconForUrl(icon, mLightningView.getUrl());
        if (path != null) {
            mUIController.webIconChanged(path);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        mUIController.onCreateWindow(resultMsg);
        // Returning true tells WebView that the host will deliver the new window through
        // resultMsg, so the UIController has to send that message.
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        mUIController.onCloseWindow(mLightningView);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        mUIController.onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        mUIController.onShowCustomView(view, callback, requestedOrientation);
    }

    @Override
    public void onHideCustomView() {
        mUIController.onHideCustomView();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        mUIController.showFileChooser(filePathCallback);
        // True hands the callback to the UIController, which must call onReceiveValue, even with
        // null, for later choosers to work.
        return true;
    }

    // Called by the platform before Lollipop (not part of the public API).
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mUIController.openFileChooser(uploadMsg);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Grants or denies from the location preference at prompt time, with retain false so a
        // changed preference applies at the next prompt.
        callback.invoke(origin, mLightningView.mPreferences.getLocationEnabled(), false);
    }
}
