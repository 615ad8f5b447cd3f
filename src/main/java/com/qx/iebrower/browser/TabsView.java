package com.qx.iebrower.browser;

/**
 * Notifications from the tab model to the view that draws the tabs. Each call updates the UI
 * itself.
 */
public interface TabsView {

    /**
     * Called when the tabs have finished initializing and the view can
     * now add them to the UI.
     */
    void tabsInitialized();

    /**
     * Notify the view that a tab has been added and update the UI.
     */
    void tabAdded();

    /**
     * Notify the view that a tab has been removed and update the UI.
     *
     * @param position the position removed.
     */
    void tabRemoved(int position);

    /**
     * Notify the view that the tab has changed and update the UI accordingly.
     *
     * @param position the position of the new tab.
     */
    void tabChanged(int position);
}
