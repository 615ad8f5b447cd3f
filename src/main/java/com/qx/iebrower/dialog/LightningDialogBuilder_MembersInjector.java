/*
 * Fills the three injected fields of a LightningDialogBuilder from providers held since
 * construction. injectMembers sets all three in one call, taking a value from each provider's
 * get(). The static inject methods each set one field from a provider passed in. The fields are
 * written directly, so they must be reachable from this package.
 */
package com.qx.iebrower.dialog;

import com.qx.iebrower.database.bookmark.BookmarkModel;
import com.qx.iebrower.database.bookmark.LabelModel;
import com.qx.iebrower.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LightningDialogBuilder_MembersInjector
        implements MembersInjector<LightningDialogBuilder> {
    private final Provider<BookmarkModel> mBookmarkManagerProvider;
    private final Provider<LabelModel> mLabelManagerProvider;
    private final Provider<PreferenceManager> mPreferenceManagerProvider;

    public LightningDialogBuilder_MembersInjector(Provider<BookmarkModel> mBookmarkManagerProvider,
                                                  Provider<LabelModel> mLabelManagerProvider, Provider<PreferenceManager> mPreferenceManagerProvider) {
        // Assertions are off unless enabled, so these checks do not run in normal runs.
        assert mBookmarkManagerProvider != null;
        this.mBookmarkManagerProvider = mBookmarkManagerProvider;
        assert mLabelManagerProvider != null;
        this.mLabelManagerProvider = mLabelManagerProvider;
        assert mPreferenceManagerProvider != null;
        this.mPreferenceManagerProvider = mPreferenceManagerProvider;
    }

    public static MembersInjector<LightningDialogBuilder> create(Provider<BookmarkModel> mBookmarkManagerProvider,
                                                                 Provider<LabelModel> mLabelManagerProvider, Provider<PreferenceManager> mPreferenceManagerProvider) {
        return new LightningDialogBuilder_MembersInjector(
                mBookmarkManagerProvider, mLabelManagerProvider, mPreferenceManagerProvider);
    }

    @Override
    public void injectMembers(LightningDialogBuilder instance) {
        // Fails at once with a clear message instead of at the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The writes are independent of each other. Whether each get() returns a new or a shared
        // object depends on how that provider is bound.
        instance.mBookmarkManager = mBookmarkManagerProvider.get();
        instance.mLabelManager = mLabelManagerProvider.get();
        instance.mPreferenceManager = mPreferenceManagerProvider.get();
    }

    /**
     * Sets only this field, without the null check that injectMembers does.
     */
    public static void injectMBookmarkManager(LightningDialogBuilder instance,
                                              Provider<BookmarkModel> mBookmarkManagerProvider) {
        instance.mBookmarkManager = mBookmarkManagerProvider.get();
    }

    public static void injectMLabelManager(LightningDialogBuilder instance,
                                           Provider<LabelModel> mLabelManagerProvider) {
        instance.mLabelManager = mLabelManagerProvider.get();
    }

    public static void injectMPreferenceManager(LightningDialogBuilder instance,
                                                Provider<PreferenceManager> mPreferenceManagerProvider) {
        instance.mPreferenceManager = mPreferenceManagerProvider.get();
    }
}
