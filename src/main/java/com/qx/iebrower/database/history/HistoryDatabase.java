/*
 * Stores visit history in its own SQLite file, one row per URL, and reads it back newest first.
 * The writes are synchronized on the instance so that the delete and insert in visitHistoryItem
 * are not interleaved with other writes. All reads go through the private query helper, with the
 * last hundred and a text search as its two uses. Everything runs on the calling thread, and
 * results are plain lists.
 */
package com.qx.iebrower.database.history;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qx.iebrower.database.HistoryItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 浏览历史: one row per URL with its title and the time of the last visit.
 */
@Singleton
public class HistoryDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "history";

    @Inject
    public HistoryDatabase(Application application) {
        super(application, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // time holds milliseconds since the epoch, as given by System.currentTimeMillis.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, url TEXT, title TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * A revisit replaces the URL's row, so the newest visit also has the highest id (the tie-break
     * when two visits share a time).
     */
    public synchronized void visitHistoryItem(String url, String title) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first keeps one row per URL: a URL visited three times leaves a single row with
        // the title and time of the last visit.
        db.delete(TABLE, "url = ?", new String[]{url});
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", title);
        values.put("time", System.currentTimeMillis());
        db.insert(TABLE, null, values);
    }

    public synchronized void deleteHistoryItem(String url) {
        getWritableDatabase().delete(TABLE, "url = ?", new String[]{url});
    }

    public synchronized void deleteHistory() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    public List<HistoryItem> getLastHundredItems() {
        // The limit is passed as the text "100" for the LIMIT clause; with fewer rows, all of them
        // come back.
        return query(null, null, "100");
    }

    public List<HistoryItem> findItemsContaining(String query) {
        // "foo" becomes "%foo%", so any title or URL containing it matches, and % or _ typed in
        // the query act as wildcards; there is no limit, so every match is returned.
        String like = "%" + query + "%";
        return query("title LIKE ? OR url LIKE ?", new String[]{like, like}, null);
    }

    /** Newest first. */
    private List<HistoryItem> query(String selection, String[] args, String limit) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"url", "title"}, selection, args,
                null, null, "time DESC, id DESC", limit);
        List<HistoryItem> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            items.add(new HistoryItem(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return items;
    }
}
