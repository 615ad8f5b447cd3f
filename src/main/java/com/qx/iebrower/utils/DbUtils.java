/*
 * Wraps the search, download and site-icon DAOs from DBHelper to keep search history, download
 * records and icon URLs per site. Search and download writes are upserts keyed by title or
 * download id: a new row is inserted with the current time, while an existing row only has its
 * time refreshed. Time drives ordering, so getSearchRecord and getDownloadRecord list newest
 * first, and updateDownloadCom moves a finished download's time forward. Each delete method
 * queries the matching rows and removes them together with deleteInTx.
 */
package com.qx.iebrower.utils;

import android.content.Context;

import com.qx.iebrower.bean.DBDownload;
import com.qx.iebrower.bean.DBSearch;
import com.qx.iebrower.bean.DBWeb;
import com.qx.iebrower.database.DBDownloadDao;
import com.qx.iebrower.database.DBHelper;
import com.qx.iebrower.database.DBSearchDao;
import com.qx.iebrower.database.DBWebDao;

import java.util.List;

/**
 * 数据库操作
 *
 */

public class DbUtils {

    private final DBSearchDao searchDao;
    private final DBDownloadDao downloadDao;
    private final DBWebDao dbWebDao;

    /**
     * Caps how many history entries getSearchRecord returns.
     */
    private static final int SHOW_SEARCH_LENGTH = 5;

    /**
     * All three DAOs come from DBHelper.getInstance for the given context, so the instance holds
     * no other state.
     */
    public DbUtils(Context context) {
        searchDao = DBHelper.getInstance(context).getSearchDao();
        downloadDao = DBHelper.getInstance(context).getDownloadDao();
        dbWebDao = DBHelper.getInstance(context).getWebDao();
    }


    /**
     * 添加搜索历史
     *
     * @param search 搜索内容
     */
    public void addSearch(DBSearch search) {
        if (search != null) {
            // unique() expects at most one row per title; the upsert below keeps it that way as
            // long as rows are only added through this method.
            DBSearch existing = searchDao.queryBuilder().where(DBSearchDao.Properties.Title.eq(search.getTitle())).unique();
            long currentTimeMillis = System.currentTimeMillis();
            if (existing == null) {
                search.setTime(currentTimeMillis);
                searchDao.insert(search);
            } else {
                // Refreshing only the time moves a repeated search to the top of getSearchRecord
                // without creating a duplicate row.
                existing.setTime(currentTimeMillis);
                searchDao.update(existing);
            }
        }
    }

    /**
     * 清除所有搜索
     */
    public void clearSearchRecord() {
        // Loads every search row into memory and deletes them as one batch.
        List<DBSearch> list = searchDao.queryBuilder().build().list();
        searchDao.deleteInTx(list);
    }

    /**
     * 删除指定搜索历史
     */
    public void deleteSearch(String search) {
        // list() rather than unique(), so every row with this title is removed, duplicates
        // included.
        List<DBSearch> list = searchDao.queryBuilder().where(DBSearchDao.Properties.Title.eq(search)).list();
        searchDao.deleteInTx(list);

    }


    /**
     * 搜索历史记录
     *
     * @return
     */
    public List<DBSearch> getSearchRecord() {
        // Newest first by time, limited to 5, so older entries stay stored but are not shown.
        return searchDao.queryBuilder().orderDesc(DBSearchDao.Properties.Time).limit(SHOW_SEARCH_LENGTH).build().list();
    }




    /**
     * 添加下载记录
     *
     */
    public void addDownload(DBDownload download) {
        if (download != null) {
            // Keyed by download id. If a record exists, only its time changes; the other fields of
            // the passed object are discarded.
            DBDownload existing = downloadDao.queryBuilder().where(DBDownloadDao.Properties.Download_id.eq(download.getDownload_id())).unique();
            long currentTimeMillis = System.currentTimeMillis();
            if (existing == null) {
                download.setTime(currentTimeMillis);
                downloadDao.insert(download);
            } else {
                existing.setTime(currentTimeMillis);
                downloadDao.update(existing);
            }
        }
    }

    /**
     * 下载记录
     *
     * @return
     */
    public List<DBDownload> getDownloadRecord() {
        // Every download record, newest time first, complete or not.
        return downloadDao.queryBuilder().orderDesc(DBDownloadDao.Properties.Time).build().list();
    }

    /**
     * 下载是否完成
     *
     * @return true 完成  false 未完成
     */
    public boolean isDownloadCom(int download_id) {
        // A missing record counts as not complete.
        DBDownload dbDownload = downloadDao.queryBuilder().where(DBDownloadDao.Properties.Download_id.eq(download_id)).unique();
        if (dbDownload != null) {
            return dbDownload.getIscomplete();
        }
        return false;
    }


    /**
     * 删除指定下载记录
     */
    public void deleteDownload(int downloadId) {
        List<DBDownload> dbDownload = downloadDao.queryBuilder().where(DBDownloadDao.Properties.Download_id.eq(downloadId)).list();
        downloadDao.deleteInTx(dbDownload);

    }

    /**
     * 清空下载的完成记录
     */
    public void clearDownloadComRecord() {
        // Only rows flagged complete are removed, so unfinished downloads stay listed.
        List<DBDownload> list = downloadDao.queryBuilder().where(DBDownloadDao.Properties.Iscomplete.eq(true)).list();
        downloadDao.deleteInTx(list);
    }


    /**
     * 更新下载的完成状态
     */
    public void updateDownloadCom(int downloadId) {
        // Does nothing when no record has this id. Otherwise both the completion flag and the time
        // are set, so the finished download sorts to the top.
        DBDownload dbDownload = downloadDao.queryBuilder().where(DBDownloadDao.Properties.Download_id.eq(downloadId)).unique();
        if (dbDownload != null) {
            dbDownload.setTime(System.currentTimeMillis());
            dbDownload.setIscomplete(true);
            downloadDao.update(dbDownload);
        }
    }


    /**
     * 根据下载的id获取时间
     *
     * @return 下载时间，无记录时为0
     */
    public long getDownloadTime(int downloadId) {
        // Returns 0 when there is no record, which callers cannot tell apart from a stored time of
        // 0.
        DBDownload dbDownload = downloadDao.queryBuilder().where(DBDownloadDao.Properties.Download_id.eq(downloadId)).unique();
        if (dbDownload != null) {
            return dbDownload.getTime();
        }
        return 0;
    }


    /**
     * 添加网站图标
     *
     */
    public void addWeb(DBWeb dbWeb) {
        if (dbWeb != null) {
            // Keyed by url. When the url already exists, the stored row takes dbWeb's icon url.
            DBWeb existing = dbWebDao.queryBuilder().where(DBWebDao.Properties.Url.eq(dbWeb.getUrl())).unique();
            if (existing == null) {
                dbWebDao.insert(dbWeb);
            } else {
                existing.setIconUrl(dbWeb.getIconUrl());
                dbWebDao.update(existing);
            }
        }
    }

    /**
     * 获取网站图标
     */

    public String getWebIcon(String url) {
        // Returns "" rather than null when no icon URL is stored for this page URL.
        DBWeb dbWeb = dbWebDao.queryBuilder().where(DBWebDao.Properties.Url.eq(url)).unique();
        if (dbWeb != null) {
            return dbWeb.getIconUrl();
        }
        return "";
    }

    /**
     * 删除指定图标
     */
    public void deleteWeb(String url) {
        // Removes every row stored under this URL.
        List<DBWeb> dbWebs = dbWebDao.queryBuilder().where(DBWebDao.Properties.Url.eq(url)).list();
        dbWebDao.deleteInTx(dbWebs);
    }


}
