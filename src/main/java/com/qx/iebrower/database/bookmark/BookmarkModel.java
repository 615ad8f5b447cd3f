/*
 * Gives the bookmark operations their names over ItemStore and fixes its table and file to
 * "bookmarks". Every method only forwards to the shared store, so ordering, one row per URL and
 * doing the work on subscribe all behave as in LabelModel; a null query lists everything.
 */
package com.qx.iebrower.database.bookmark;

import android.content.Context;

import com.anthonycr.bonsai.Single;
import com.qx.iebrower.database.HistoryItem;

import java.util.List;

/**
 * 书签 (bookmarks.db).
 */
public class BookmarkModel extends ItemStore {

    public BookmarkModel(Context context) {
        super(context, "bookmarks");
    }

    public Single<List<HistoryItem>> getAllBookmarks() {
        return items(null);
    }

    public Single<Boolean> addBookmarkIfNotExists(HistoryItem item) {
        return add(item);
    }

    public Single<Boolean> deleteBookmark(HistoryItem item) {
        return delete(item);
    }

    public Single<List<HistoryItem>> findBookmarksContaining(String query) {
        return items(query);
    }
}
