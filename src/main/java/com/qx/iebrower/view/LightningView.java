/*
 * Builds and owns the WebView for one tab and wires in LightningChromeClient and
 * LightningWebClient. Those clients write mTitle and mProgress back into this object and read
 * mUIController and mPreferences from it. The hosting Activity must implement UIController,
 * because the constructor casts it. initializeSettings applies PreferenceManager values, and the
 * touch and long-press listeners turn gestures into bottom-bar and link-dialog calls. Callers mark
 * the shown tab with setIsForegroundTab, which gates what the clients report, and must call
 * onDestroy to release the WebView.
 */
package com.qx.iebrower.view;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.constant.StartPage;
import com.qx.iebrower.controller.UIController;
import com.qx.iebrower.dialog.LightningDialogBuilder;
import com.qx.iebrower.download.LightningDownloadListener;
import com.qx.iebrower.preference.PreferenceManager;
import com.qx.iebrower.utils.ProxyUtils;

import javax.inject.Inject;

/**
 * One tab: a WebView with the app's clients, the settings applied, and the page state the
 * clients report (title, progress) kept for when the tab is shown.
 */
public class LightningView {

    @Inject PreferenceManager mPreferences;
    @Inject LightningDialogBuilder mBookmarksDialogBuilder;
    @Inject ProxyUtils mProxyUtils;

    @NonNull private final Activity mActivity;
    @NonNull final UIController mUIController;
    @NonNull private final WebView mWebView;
    /**
     * False until a caller sets it, so a new tab reports nothing to the UI until it is marked
     * foreground.
     */
    private boolean mIsForegroundTab;
    // Set by the clients; the title falls back to the WebView's own.
    @Nullable String mTitle;
    /**
     * Last value from onProgressChanged; it is 0 before any arrives.
     */
    int mProgress;

    public LightningView(@NonNull Activity activity, @Nullable String url) {
        // Injection runs first because initializeSettings and the listeners below read
        // mPreferences and mBookmarksDialogBuilder.
        BrowserApp.getAppComponent().inject(this);
        mActivity = activity;
        // Throws ClassCastException if the Activity does not implement UIController.
        mUIController = (UIController) activity;
        mWebView = new WebView(activity);
        // The clients are created after mUIController is assigned, since their constructors copy
        // it.
        mWebView.setWebChromeClient(new LightningChromeClient(this));
        mWebView.setWebViewClient(new LightningWebClient(this));
        mWebView.setDownloadListener(new LightningDownloadListener(activity));
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = mWebView.getHitTestResult();
                // A press with no hit or no URL returns false, so the WebView's default long-press
                // handling goes on.
                if (result == null || result.getExtra() == null) {
                    return false;
                }
                int type = result.getType();
                if (type != WebView.HitTestResult.SRC_ANCHOR_TYPE && type != WebView.HitTestResult.IMAGE_TYPE
                        && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    return false;
                }
                // The final flag is true for IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE and false for a
                // plain link.
                mBookmarksDialogBuilder.showLongPressedDialogForUrl(mActivity, mUIController, result.getExtra(),
                        type != WebView.HitTestResult.SRC_ANCHOR_TYPE);
                return true;
            }
        });
        // A finger moving up scrolls the page down and hides the bottom bar; moving down shows it.
        final int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            private float mLastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLastY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE && mPreferences.getAutoCloseButtomEnabled()) {
                    // Example: with a slop of 16, a move from y=400 to y=380 gives dy=-20, which
                    // exceeds the slop, so the bar hides and mLastY becomes 380. Smaller movements
                    // add up until they cross the slop, because mLastY is left unchanged until
                    // then.
                    float dy = event.getY() - mLastY;
                    if (Math.abs(dy) > slop) {
                        if (dy < 0) {
                            mUIController.hideButtomBar();
                        } else {
                            mUIController.showButtomBar();
                        }
                        mLastY = event.getY();
                    }
                }
                // Returning false lets the WebView still receive the event, so scrolling and taps
                // keep working.
                return false;
            }
        });
        // Settings are applied before the first load, so the JavaScript and image rules already
        // hold for it.
        initializeSettings();
        // "" loads nothing: a tab for a page's new window must not have navigated.
        if (url == null) {
            loadHomepage();
        } else if (!url.isEmpty()) {
            loadUrl(url);
        }
    }

    /**
     * Applies the PreferenceManager settings to the WebView; called again when they may have
     * changed.
     */
    @SuppressWarnings("deprecation")
    public void initializeSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(mPreferences.getJavaScriptEnabled());
        // window.open reaches LightningChromeClient.onCreateWindow.
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        boolean blockImages = mPreferences.getBlockImagesEnabled();
        settings.setBlockNetworkImage(blockImages);
        // Both image switches follow one preference, so with blocking on, neither network images
        // nor automatic image loading remain.
        settings.setLoadsImagesAutomatically(!blockImages);
        settings.setGeolocationEnabled(mPreferences.getLocationEnabled());
        settings.setSavePassword(mPreferences.getSavePasswordsEnabled());
        // Per-WebView third-party cookie control exists only from Lollipop on; older versions keep
        // the platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView,
                    !mPreferences.getBlockThirdPartyCookiesEnabled());
        }
    }

    @NonNull
    public WebView getWebView() {
        return mWebView;
    }

    public String getUrl() {
        return mWebView.getUrl();
    }

    public String getTitle() {
        // onPageStarted clears mTitle, so until onReceivedTitle arrives the WebView's own title is
        // returned.
        return mTitle != null ? mTitle : mWebView.getTitle();
    }

    public int getProgress() {
        return mProgress;
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public boolean canGoForward() {
        return mWebView.canGoForward();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void goForward() {
        mWebView.goForward();
    }

    public void loadUrl(@NonNull String url) {
        mWebView.loadUrl(url);
    }

    public void loadHomepage() {
        // A new StartPage is made on each call, and its homepage is loaded like any other URL.
        loadUrl(new StartPage().getHomepage());
    }

    public void setIsForegroundTab(boolean isForeground) {
        mIsForegroundTab = isForeground;
    }

    public boolean isForegroundTab() {
        return mIsForegroundTab;
    }

    public void onPause() {
        mWebView.onPause();
    }

    public void onResume() {
        mWebView.onResume();
    }

    // A WebView is destroyed only once it is out of the view tree.
    public void onDestroy() {
        mWebView.stopLoading();
        ViewGroup parent = (ViewGroup) mWebView.getParent();
        if (parent != null) {
            parent.removeView(mWebView);
        }
        // After destroy the WebView must not be used again, so this tab object is finished.
        mWebView.destroy();
    }
}
