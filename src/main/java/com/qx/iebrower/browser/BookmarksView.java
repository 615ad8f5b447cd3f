package com.qx.iebrower.browser;

import android.support.annotation.NonNull;

import com.qx.iebrower.database.HistoryItem;

/**
 * The view side of the bookmarks screen. Callers must pass non-null items and URLs.
 */
public interface BookmarksView {

    /**
     * Handle a bookmark being deleted.
     * This will remove the bookmark and make the appropriate changes.
     *
     * @param item the item to delete.
     */
    void handleBookmarkDeleted(@NonNull HistoryItem item);

    void navigateBack();

    /**
     * Handle an updated item.
     *
     * @param url the url of the item to update.
     */
    void handleUpdatedUrl(@NonNull String url);
}
