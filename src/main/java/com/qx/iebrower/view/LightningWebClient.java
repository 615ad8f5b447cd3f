/*
 * Turns one tab's page-load events into UIController calls and blocks ad requests. onPageStarted
 * clears the tab's stored title, so getTitle falls back to the WebView until a new title arrives,
 * and onPageFinished reads that title for both the UI and the history. URL, title and back/forward
 * state reach the UI only for the foreground tab. History records every finished http or https
 * page from any tab.
 */
package com.qx.iebrower.view;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.controller.UIController;
import com.qx.iebrower.utils.AdBlock;
import com.qx.iebrower.utils.ProxyUtils;

import java.io.ByteArrayInputStream;

import javax.inject.Inject;

/**
 * Reports page start and finish of its tab (URL and back/forward state only while the tab is
 * shown; history always) and answers requests to listed ad hosts with an empty response.
 */
public class LightningWebClient extends WebViewClient {

    @Inject ProxyUtils mProxyUtils;
    @Inject AdBlock mAdBlock;

    @NonNull private final LightningView mLightningView;
    @NonNull private final UIController mUIController;

    LightningWebClient(@NonNull LightningView lightningView) {
        BrowserApp.getAppComponent().inject(this);
        mLightningView = lightningView;
        mUIController = lightningView.mUIController;
    }

    // Also reached for WebResourceRequests: the default of that overload calls this one.
    // Runs off the main thread.
    @SuppressWarnings("deprecation")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // This runs on a WebView worker thread, so isAd is called off the main thread.
        if (mAdBlock.isAd(url)) {
            // A zero-byte body answers the request locally, so no network fetch happens for it.
            return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mLightningView.mTitle = null;
        if (mLightningView.isForegroundTab()) {
            mUIController.updateUrl(url, true, true);
            updateNavigation();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        String title = mLightningView.getTitle();
        if (mLightningView.isForegroundTab()) {
            mUIController.updateUrl(url, false, true);
            mUIController.titleChanged(title);
            updateNavigation();
        }
        // Only web schemes are recorded, so file pages such as the homepage never enter history,
        // and background tabs are recorded as well.
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            mUIController.updateHistory(title, url);
        }
    }

    /**
     * Both buttons are recomputed from the WebView's back/forward list at every start and finish.
     */
    private void updateNavigation() {
        mUIController.setBackButtonEnabled(mLightningView.canGoBack());
        mUIController.setForwardButtonEnabled(mLightningView.canGoForward());
    }
}
