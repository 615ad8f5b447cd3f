/*
 * Keeps the open tabs as an ordered list plus a reference to the current tab, which is either null
 * or an element of that list. newTab appends tabs, and only switchToTab makes a tab current.
 * deleteTab and shutdown remove tabs and call onDestroy on each removed view. Positions are list
 * indexes, so removing a tab shifts every later tab down by one.
 */
package com.qx.iebrower.activity;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.qx.iebrower.app.BrowserApp;
import com.qx.iebrower.preference.PreferenceManager;
import com.qx.iebrower.view.LightningView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The tab model: the open LightningViews in order, and the one that is current.
 */
public class TabsManager {

    private final List<LightningView> mTabList = new ArrayList<>(1);
    @Nullable private LightningView mCurrentTab;

    @Inject PreferenceManager mPreferenceManager;
    @Inject Application mApp;

    /**
     * Injection runs in the constructor, so both injected fields are set as soon as the manager
     * exists.
     */
    public TabsManager() {
        BrowserApp.getAppComponent().inject(this);
    }

    /**
     * Appends a tab loading url (the home page when null); it does not become current.
     */
    @NonNull
    public LightningView newTab(@NonNull Activity activity, @Nullable String url) {
        LightningView tab = new LightningView(activity, url);
        mTabList.add(tab);
        return tab;
    }

    public int size() {
        return mTabList.size();
    }

    /**
     * Gives -1 when there are no tabs.
     */
    public int last() {
        return mTabList.size() - 1;
    }

    @Nullable
    public LightningView getTabAtPosition(int position) {
        // A position that is negative or past the end gives null instead of throwing.
        if (position < 0 || position >= mTabList.size()) {
            return null;
        }
        return mTabList.get(position);
    }

    public int positionOf(LightningView tab) {
        return mTabList.indexOf(tab);
    }

    @Nullable
    public LightningView getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Gives -1 when there is no current tab, since indexOf(null) finds nothing in a list of views.
     */
    public int indexOfCurrentTab() {
        return mTabList.indexOf(mCurrentTab);
    }

    /**
     * Makes the tab at position current; null (and no change) when there is none.
     */
    @Nullable
    public LightningView switchToTab(int position) {
        LightningView tab = getTabAtPosition(position);
        if (tab != null) {
            mCurrentTab = tab;
        }
        return tab;
    }

    /**
     * Removes and destroys the tab at position. Returns true if it was the current tab, which
     * leaves no current tab until the next switchToTab.
     */
    public boolean deleteTab(int position) {
        LightningView tab = getTabAtPosition(position);
        if (tab == null) {
            return false;
        }
        // Compared by reference before removal, while the tab is still in the list.
        boolean isCurrent = tab == mCurrentTab;
        mTabList.remove(position);
        if (isCurrent) {
            mCurrentTab = null;
        }
        // Destroyed only after leaving the list, so it can no longer be reached by position.
        tab.onDestroy();
        return isCurrent;
    }

    /**
     * The live list, so an adapter holding it sees every change.
     */
    @NonNull
    public List<LightningView> getAllTabs() {
        return mTabList;
    }

    public void shutdown() {
        for (LightningView tab : mTabList) {
            tab.onDestroy();
        }
        mTabList.clear();
        mCurrentTab = null;
    }
}
