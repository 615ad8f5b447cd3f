/*
 * An immutable url and title pair carrying one mutable flag, handed from the stores to the lists;
 * equals is not overridden, so two items with the same URL are still different objects.
 */
package com.qx.iebrower.database;

/**
 * A page (url and title) of the history, bookmarks or labels. checked is the list's edit-mode
 * mark and is not stored.
 */
public class HistoryItem {

    private final String url;
    private final String title;
    private boolean checked;

    public HistoryItem(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
