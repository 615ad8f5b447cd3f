/*
 * Maps a page url to an icon url in the DBWEB table through DBWebDao; either string may be null,
 * which is stored as NULL.
 */
package com.qx.iebrower.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 网站图标
 */
@Entity
public class DBWeb {
    /**
     * Left null for new records, so the AUTOINCREMENT key is chosen on insert and then copied back
     * by the DAO.
     */
    @Id(autoincrement = true)
    private Long id;
    private String url;
    private String iconUrl;

    public DBWeb(Long id, String url, String iconUrl) {
        this.id = id;
        this.url = url;
        this.iconUrl = iconUrl;
    }

    public DBWeb() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
