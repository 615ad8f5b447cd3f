/*
 * Keeps url and title pairs in a one-table SQLite database whose file and table name come from the
 * subclass, and wraps each read or write in a bonsai Single that touches the database only when
 * subscribed. items filters with LIKE and sorts by id descending. add goes through a synchronized
 * check-then-insert, and delete removes every row with the item's URL. The schema version is fixed
 * at 1.
 */
package com.qx.iebrower.database.bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

import com.anthonycr.bonsai.Single;
import com.anthonycr.bonsai.SingleAction;
import com.anthonycr.bonsai.SingleSubscriber;
import com.qx.iebrower.database.HistoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The store behind BookmarkModel and LabelModel: HistoryItems (url, title), one per URL, in the
 * table of the same name in its own database file, newest first.
 */
class ItemStore extends SQLiteOpenHelper {

    /**
     * Used as the table name and, with ".db" added, as the file name, so each subclass gets its
     * own file; it is pasted into SQL, so it must be a plain identifier.
     */
    private final String table;

    ItemStore(Context context, String table) {
        super(context, table + ".db", null, 1);
        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is SQLite's rowid alias, so each insert gets an id above all current ones, which lets
        // items order by id for newest first.
        db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY, url TEXT, title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** All items, or those whose title or URL contains query when it is not null. */
    Single<List<HistoryItem>> items(final String query) {
        return Single.create(new SingleAction<List<HistoryItem>>() {
            @Override
            public void onSubscribe(@NonNull SingleSubscriber<List<HistoryItem>> subscriber) {
                // For query "news" the pattern is "%news%", matching any title or URL that
                // contains it; in user text, % and _ act as wildcards, and SQLite's LIKE ignores
                // case for ASCII letters. With a null query both selection and arguments are null,
                // so every row is returned.
                String like = "%" + query + "%";
                Cursor cursor = getReadableDatabase().query(table, new String[]{"url", "title"},
                        query == null ? null : "title LIKE ? OR url LIKE ?",
                        query == null ? null : new String[]{like, like}, null, null, "id DESC");
                List<HistoryItem> items = new ArrayList<>();
                while (cursor.moveToNext()) {
                    items.add(new HistoryItem(cursor.getString(0), cursor.getString(1)));
                }
                cursor.close();
                // Emits exactly one list, empty when nothing matches, then completes.
                subscriber.onItem(items);
                subscriber.onComplete();
            }
        });
    }

    /** True if added, false if its URL is already stored. */
    Single<Boolean> add(final HistoryItem item) {
        return Single.create(new SingleAction<Boolean>() {
            @Override
            public void onSubscribe(@NonNull SingleSubscriber<Boolean> subscriber) {
                subscriber.onItem(insertIfAbsent(item));
                subscriber.onComplete();
            }
        });
    }

    /** True if a row was deleted. */
    Single<Boolean> delete(final HistoryItem item) {
        return Single.create(new SingleAction<Boolean>() {
            @Override
            public void onSubscribe(@NonNull SingleSubscriber<Boolean> subscriber) {
                // Matches on the URL alone, so the item's title need not agree with the stored
                // one.
                subscriber.onItem(getWritableDatabase().delete(table, "url = ?", new String[]{item.getUrl()}) > 0);
                subscriber.onComplete();
            }
        });
    }

    /**
     * Synchronized so the count and the insert act as one step for callers on this store;
     * otherwise two adds of one URL could both count zero and both insert.
     */
    private synchronized boolean insertIfAbsent(HistoryItem item) {
        SQLiteDatabase db = getWritableDatabase();
        // Any stored row with this URL means nothing is written and the Single emits false.
        if (DatabaseUtils.queryNumEntries(db, table, "url = ?", new String[]{item.getUrl()}) > 0) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("url", item.getUrl());
        values.put("title", item.getTitle());
        db.insert(table, null, values);
        return true;
    }
}
