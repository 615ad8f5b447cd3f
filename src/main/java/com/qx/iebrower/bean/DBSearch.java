/*
 * Holds one search-history record (a title, a url and a time value) as a greenDAO entity that
 * DBSearchDao maps to the DBSEARCH table.
 */
package com.qx.iebrower.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索记录
 */
@Entity
public class DBSearch {
    /**
     * Null until inserted; DBSearchDao stores the row id here afterwards, so hasKey reports false
     * for records not yet saved.
     */
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String url;
    private long time;

    public DBSearch(Long id, String title, String url, long time) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.time = time;
    }

    public DBSearch() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
