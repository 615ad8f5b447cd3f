/*
 * Offers the same operations as BookmarkModel under label names, over its own "labels" table and
 * file. Every method forwards to ItemStore, so labels and bookmarks never share rows and one URL
 * can be in both.
 */
package com.qx.iebrower.database.bookmark;

import android.content.Context;

import com.anthonycr.bonsai.Single;
import com.qx.iebrower.database.HistoryItem;

import java.util.List;

/**
 * 标签 (labels.db).
 */
public class LabelModel extends ItemStore {

    public LabelModel(Context context) {
        super(context, "labels");
    }

    public Single<List<HistoryItem>> getAllLabels() {
        return items(null);
    }

    public Single<Boolean> addLabelIfNotExists(HistoryItem item) {
        return add(item);
    }

    public Single<Boolean> deleteLabel(HistoryItem item) {
        return delete(item);
    }

    public Single<List<HistoryItem>> findLabelsContaining(String query) {
        return items(query);
    }
}
