/*
 * Holds the Application and BookmarkModel that BookmarkPage_MembersInjector fills in.
 */
package com.qx.iebrower.constant;

import android.app.Application;

import com.qx.iebrower.database.bookmark.BookmarkModel;

import javax.inject.Inject;

public class BookmarkPage {

    @Inject Application mApp;
    @Inject BookmarkModel mManager;
}
