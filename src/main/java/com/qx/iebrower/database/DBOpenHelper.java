/*
 * Passes the context, database name and cursor factory to DaoMaster.OpenHelper and adds nothing,
 * so upgrades follow that class's handling.
 */
package com.qx.iebrower.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens ieb.db; DaoMaster.OpenHelper creates the tables on first use.
 */
public class DBOpenHelper extends DaoMaster.OpenHelper {

    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
