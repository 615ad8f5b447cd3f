/*
 * Runs the browser screen's tab actions: each method changes the TabsManager the presenter
 * creates, then tells the BrowserActivity what changed. Switching goes through tabChanged and
 * showTab, which clear the foreground flag on the tab being left and set it on the new one before
 * the activity is handed that tab. setupTabs must run first so that a current tab exists. shutdown
 * hands teardown to the manager.
 */
package com.qx.iebrower.browser;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.qx.iebrower.activity.BrowserActivity;
import com.qx.iebrower.activity.TabsManager;
import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.preference.PreferenceManager;
import com.qx.iebrower.view.LightningView;

import javax.inject.Inject;

/**
 * Tab operations of the browser screen. The model is TabsManager; the activity is told through
 * TabsView (the tab list) and UIController (the shown tab and its page state).
 */
public class BrowserPresenter {

    @Inject PreferenceManager mPreferences;

    @NonNull private final BrowserActivity mView;
    @NonNull private final TabsManager mTabsModel;

    public BrowserPresenter(@NonNull BrowserActivity view) {
        BrowserApp.getAppComponent().inject(this);
        mView = view;
        mTabsModel = new TabsManager();
    }

    /**
     * What the activity's getTabModel() returns.
     */
    @NonNull
    public TabsManager getTabsManager() {
        return mTabsModel;
    }

    public void setupTabs(@Nullable String url) {
        mTabsModel.newTab(mView, url);
        // Index 0 is the tab just added; previous is null because no tab was shown before.
        showTab(mTabsModel.switchToTab(0), null);
        mView.tabsInitialized();
    }

    /**
     * Opens url (the home page when null) in a new last tab; show makes it the current one.
     */
    public boolean newTab(@Nullable String url, boolean show) {
        mTabsModel.newTab(mView, url);
        mView.tabAdded();
        if (show) {
            // last() gives the index of the final tab, where the new tab is expected to be.
            tabChanged(mTabsModel.last());
        }
        return true;
    }

    /**
     * A closed current tab hands over to the one before it (or the new first); closing the last
     * tab opens a home tab in its place.
     */
    public void deleteTab(int position) {
        // Unknown positions are ignored before anything is removed or reported.
        if (mTabsModel.getTabAtPosition(position) == null) {
            return;
        }
        boolean wasCurrent = mTabsModel.deleteTab(position);
        mView.tabRemoved(position);
        if (mTabsModel.size() == 0) {
            newTab(null, true);
        } else if (wasCurrent) {
            // For example, closing the current tab at 3 shows tab 2, and closing it at 0 shows the
            // tab that moved into 0.
            tabChanged(position > 0 ? position - 1 : 0);
        }
    }

    public void tabChanged(int position) {
        LightningView previous = mTabsModel.getCurrentTab();
        LightningView tab = mTabsModel.switchToTab(position);
        // A null from switchToTab means the position named no tab; in that case no flags change
        // and the activity is not told.
        if (tab == null) {
            return;
        }
        showTab(tab, previous);
        mView.tabChanged(position);
    }

    // Only the foreground tab reports its page to the activity, which shows it.
    private void showTab(LightningView tab, @Nullable LightningView previous) {
        // The identity check keeps a current tab that is shown again from being set to background
        // and back.
        if (previous != null && previous != tab) {
            previous.setIsForegroundTab(false);
        }
        tab.setIsForegroundTab(true);
        mView.tabChanged(tab);
    }

    public void loadUrlInCurrentView(@NonNull String url) {
        LightningView currentTab = mTabsModel.getCurrentTab();
        if (currentTab != null) {
            currentTab.loadUrl(url);
        }
    }

    public void shutdown() {
        mTabsModel.shutdown();
    }
}
