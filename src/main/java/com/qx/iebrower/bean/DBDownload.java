/*
 * Holds one download record as a greenDAO entity, which DBDownloadDao stores in the DBDOWNLOAD
 * table. The full constructor is the one the DAO uses when reading a row. The no-argument one lets
 * callers fill a record through its setters.
 */
package com.qx.iebrower.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 下载记录
 */
@Entity
public class DBDownload {
    /**
     * Null until the row is inserted; the DAO then writes the assigned row id back, so a null id
     * means the record is not yet stored.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Boxed so a missing value can be stored as NULL, unlike iscomplete and time, which are NOT
     * NULL columns and default to false and 0 in a record built with the empty constructor.
     */
    private Integer download_id;
    private String url;
    private String path;
    private String title;
    private boolean iscomplete;
    private long time;

    public DBDownload(Long id, Integer download_id, String url, String path, String title,
            boolean iscomplete, long time) {
        this.id = id;
        this.download_id = download_id;
        this.url = url;
        this.path = path;
        this.title = title;
        this.iscomplete = iscomplete;
        this.time = time;
    }

    public DBDownload() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getDownload_id() {
        return this.download_id;
    }

    public void setDownload_id(Integer download_id) {
        this.download_id = download_id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getIscomplete() {
        return this.iscomplete;
    }

    public void setIscomplete(boolean iscomplete) {
        this.iscomplete = iscomplete;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
