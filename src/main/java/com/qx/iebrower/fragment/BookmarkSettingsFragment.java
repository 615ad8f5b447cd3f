/*
 * A settings screen fragment that receives the bookmark model through field injection.
 */
package com.qx.iebrower.fragment;

import android.preference.PreferenceFragment;

import com.qx.iebrower.database.bookmark.BookmarkModel;

import javax.inject.Inject;

public class BookmarkSettingsFragment extends PreferenceFragment {

    @Inject BookmarkModel mBookmarkManager;
}
