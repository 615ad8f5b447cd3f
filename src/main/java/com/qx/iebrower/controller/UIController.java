package com.qx.iebrower.controller;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.qx.iebrower.activity.TabsManager;
import com.qx.iebrower.database.HistoryItem;
import com.qx.iebrower.dialog.LightningDialogBuilder;
import com.qx.iebrower.view.LightningView;

/**
 * Everything tabs and pages need from the browser screen: tab changes, theme, file choosers,
 * fullscreen video, toolbar state and menu actions. showFileChooser takes a Uri[] because
 * WebChromeClient's file chooser can return several files, while openFileChooser takes a single
 * Uri. In updateUrl, url may be null, and isLoading and urlIsGood are passed alongside it.
 */
public interface UIController {

    /**
     * Called when the browser tab stack is updated.
     *
     * @param currentModel the tab model.
     */
    void tabChanged(LightningView currentModel);

    /**
     * Handle out browser specific logic on close window request.
     *
     * @param tabToClose the tab to close.
     */
    void onCloseWindow(LightningView tabToClose);

    /**
     * Handle out browser specific logic for create window request.
     *
     * @param resultMsg the message to send.
     */
    void onCreateWindow(Message resultMsg);

    /**
     * Returns True/False if the browser should be using a dark theme.
     *
     * @return true if using a dark theme, otherwise false.
     */
    boolean getUseDarkTheme();

    /**
     * Returns the current color of the UI.  For ex, is it using a custom theme
     * with a solid red AppBar or a transparent AppBar.
     *
     * @return the color, as an integer.
     */
    @ColorInt
    int getUiColor();

    /**
     * Handle a file chooser callback.
     *
     * @param uploadMsg the upload callback.
     */
    void showFileChooser(ValueCallback<Uri[]> uploadMsg);

    /**
     * Handle a file chooser callback.
     *
     * @param uploadMsg the upload callback.
     */
    void openFileChooser(ValueCallback<Uri> uploadMsg);

    /**
     * Show a custom video view.
     *
     * @param view     the video view.
     * @param callback the view callback.
     */
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    /**
     * Show a custom video view.
     *
     * @param view                 the video view.
     * @param callback             the view callback.
     * @param requestedOrientation the current screen rotation.
     */
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback, int requestedOrientation);

    /**
     * Called when the tab is requesting to hide an custom view.
     */
    void onHideCustomView();

    /**
     * Called to notify the UI to update the progress.
     *
     * @param n the progress, between 0 and 100.
     */
    void updateProgress(int n);

    /**
     * Called to notify the UI that the URL should be updated.
     *
     * @param url       the URL.
     */
    void updateUrl(@Nullable String url, boolean isLoading, boolean urlIsGood);

    /**
     * Called to notify the UI that the page title has changed.
     *
     * @param title the title of the page.
     */
    void titleChanged(String title);

    /**
     * Called to notify the UI that the icon has changed.
     *
     * @param icon the icon that has changed.
     */
    void webIconChanged(Bitmap icon);

    /**
     * Called to notify the Ui that the icon has changed.
     *
     * @param url the icon that has changed.
     */
    void webIconChanged(String url);

    /**
     * Called to notify the UI that the tab has been closed.
     *
     * @param position the position that the tab was at.
     */
    void tabCloseClicked(int position);

    /**
     * Called to notify the UI that the tab has been clicked.
     *
     * @param position the position the tab was at.
     */
    void tabClicked(int position);

    /**
     * Notify the UI that a new tab is requested.
     */
    void newTabButtonClicked();

    /**
     * A long press on the new-tab button, separate from newTabButtonClicked. What it does is left
     * to the implementation.
     */
    void newTabButtonLongClicked();

    /**
     * Show or hide the bottom bar.
     */
    void showButtomBar();
    /**
     * Pairs with showButtomBar; the name is used as it stands.
     */
    void hideButtomBar();

    //标签/书签/历史/下载/设置
    void openLable();
    /**
     * One entry point per menu item, in the order of the label comment above.
     */
    void openBookmark();
    void openHistory();
    void openDownload();
    void openSet();

    /**
     * The bookmark button press. It is separate from addBookmark, which adds a new bookmark.
     */
    void bookmarkButtonClicked();

    /**
     * Label callbacks follow the same pattern as the bookmark ones: button, item click, list
     * change, delete and add. Items must not be null.
     */
    void labelButtonClicked();
    void labelItemClicked(@NonNull HistoryItem item);
    void handleLabelsChange();
    void handleLabelDeleted(@NonNull HistoryItem item);
    void addLabel();

    /**
     * Notify the UI that a new bookmark needs to be added.
     */
    void addBookmark();

    /**
     * Close the current tab.
     */
    void closeEmptyTab();

    /**
     * Handle the back button press action.
     */
    void onBackButtonPressed();

    /**
     * Handle the forward button press action.
     */
    void onForwardButtonPressed();

    /**
     * Handle the home button press action.
     */
    void onHomeButtonPressed();

    /**
     * Handle the back button media action.
     */
    void onBackPressed();

    /**
     * Hide or show the ActionBar.
     */
    void hideActionBar();
    /**
     * Pairs with hideActionBar.
     */
    void showActionBar();

    /**
     * Handle a bookmark item click.
     *
     * @param item the item that has been clicked.
     */
    void bookmarkItemClicked(@NonNull HistoryItem item);

    /**
     * Delete the given history item.
     *
     * @param item the item to delete.
     */
    void handleBookmarkDeleted(@NonNull HistoryItem item);

    /**
     * Handle updating the bookmarks list.
     */
    void handleBookmarksChange();

    /**
     * Returns the TabManager to the caller.
     *
     * @return the TabManager.
     */
    TabsManager getTabModel();

    /**
     * Notify the UI that the back button enabled state has changed.
     *
     * @param isEnabled true if enabled, otherwise false.
     */
    void setBackButtonEnabled(boolean isEnabled);

    /**
     * Notify the UI that the forward button enabled state has changed.
     *
     * @param isEnabled true if enabled, otherwise false.
     */
    void setForwardButtonEnabled(boolean isEnabled);

    /**
     * Records a visit. The title may be null, so anything stored must cope with a missing title;
     * the url is never null.
     */
    void updateHistory(@Nullable String title, @NonNull String url);

    /**
     * Refreshes whatever shows history after the stored history has changed.
     */
    void handleHistoryChange();

    /**
     * Handle the creation of a new tab.
     *  @param newTab     the type of tab to create.
     * @param originalUrl the URL that prompted the new tab to be created.
     */
    void handleNewTab(@NonNull LightningDialogBuilder.NewTab newTab, @NonNull String originalUrl);


    /**
     * position is a tab index, as in tabCloseClicked and tabClicked.
     */
    void showCloseDialog(int position);

    /**
     * Search the web for the given query.
     *  @param query the query to search.
     */
    void searchTheWeb(@NonNull String query);

    //退出
    void appExit();
    //清除网页数据
    void doWebShut();
    //查找
    void doFind();
    //识别二维码
    void getCode();
}
