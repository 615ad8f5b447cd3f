/*
 * Holds the bookmark and label models, the settings store and the Application. All four are set by
 * field injection and stay null until that happens.
 */
package com.qx.iebrower.search;

import android.app.Application;

import com.qx.iebrower.database.bookmark.BookmarkModel;
import com.qx.iebrower.database.bookmark.LabelModel;
import com.qx.iebrower.preference.PreferenceManager;

import javax.inject.Inject;

public class SuggestionsAdapter {

    @Inject BookmarkModel mBookmarkManager;
    @Inject LabelModel mLabelManager;
    @Inject PreferenceManager mPreferenceManager;
    @Inject Application mApplication;
}
