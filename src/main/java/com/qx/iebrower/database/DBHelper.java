/*
 * Single app-wide entry point to the greenDAO database: the first call opens ieb.db, and later
 * calls return that helper's search, download and web DAOs from one shared session.
 */
package com.qx.iebrower.database;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

public class DBHelper {


    private static final String DB_NAME = "ieb.db";

    private static DBHelper instance = null;

    private DaoSession daoSession;

    /**
     * The context only matters on the first call; later calls return the existing helper, whatever
     * context is passed.
     */
    public static DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context);
        }
        return instance;
    }


    private DBHelper(Context context) {
        DBOpenHelper openHelper = new DBOpenHelper(context, DB_NAME, null);
        // The database is opened writable once, here, and every DAO returned below uses this same
        // session.
        DaoMaster daoMaster = new DaoMaster(openHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }

    public Database getDB() {
        return this.daoSession.getDatabase();
    }


    public DBSearchDao getSearchDao() {
        return daoSession.getDBSearchDao();
    }

    public DBDownloadDao getDownloadDao() {
        return daoSession.getDBDownloadDao();
    }

    public DBWebDao getWebDao() {
        return daoSession.getDBWebDao();
    }
}
