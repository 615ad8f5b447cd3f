/*
 * Fills BrowserActivity's injected fields from five Providers kept since construction.
 * injectMembers rejects null, then calls get() on each provider once per injection and assigns the
 * result. Whether instances are shared between activities depends on how the providers are scoped.
 * create is a static shortcut for the constructor.
 */
package com.qx.iebrower.activity;

import com.qx.iebrower.database.bookmark.BookmarkModel;
import com.qx.iebrower.database.bookmark.LabelModel;
import com.qx.iebrower.dialog.LightningDialogBuilder;
import com.qx.iebrower.preference.PreferenceManager;
import com.qx.iebrower.utils.ProxyUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserActivity_MembersInjector implements MembersInjector<BrowserActivity> {
  /**
   * Supplies mPreferences, the field declared on ThemableBrowserActivity. The other four providers
   * match fields declared on BrowserActivity.
   */
  private final Provider<PreferenceManager> mPreferencesProvider;

  private final Provider<BookmarkModel> mBookmarkManagerProvider;

  private final Provider<LabelModel> mLabelManagerProvider;

  private final Provider<LightningDialogBuilder> mBookmarksDialogBuilderProvider;

  private final Provider<ProxyUtils> mProxyUtilsProvider;

  public BrowserActivity_MembersInjector(
      Provider<PreferenceManager> mPreferencesProvider,
      Provider<BookmarkModel> mBookmarkManagerProvider,
      Provider<LabelModel> mLabelManagerProvider,
      Provider<LightningDialogBuilder> mBookmarksDialogBuilderProvider,
      Provider<ProxyUtils> mProxyUtilsProvider) {
    // The asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, in injectMembers.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mBookmarkManagerProvider != null;
    this.mBookmarkManagerProvider = mBookmarkManagerProvider;
    assert mLabelManagerProvider != null;
    this.mLabelManagerProvider = mLabelManagerProvider;
    assert mBookmarksDialogBuilderProvider != null;
    this.mBookmarksDialogBuilderProvider = mBookmarksDialogBuilderProvider;
    assert mProxyUtilsProvider != null;
    this.mProxyUtilsProvider = mProxyUtilsProvider;
  }

  public static MembersInjector<BrowserActivity> create(
      Provider<PreferenceManager> mPreferencesProvider,
      Provider<BookmarkModel> mBookmarkManagerProvider,
      Provider<LabelModel> mLabelManagerProvider,
      Provider<LightningDialogBuilder> mBookmarksDialogBuilderProvider,
      Provider<ProxyUtils> mProxyUtilsProvider) {
    return new BrowserActivity_MembersInjector(
        mPreferencesProvider,
        mBookmarkManagerProvider,
        mLabelManagerProvider,
        mBookmarksDialogBuilderProvider,
        mProxyUtilsProvider);
  }

  @Override
  public void injectMembers(BrowserActivity instance) {
    // A null instance fails at once with a clear message, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass (ThemableBrowserActivity) field first, as Dagger orders them.
    instance.mPreferences = mPreferencesProvider.get();
    // The field assignments run in a fixed order, so a failing provider leaves the fields after it
    // unset.
    instance.mBookmarkManager = mBookmarkManagerProvider.get();
    instance.mLabelManager = mLabelManagerProvider.get();
    instance.mBookmarksDialogBuilder = mBookmarksDialogBuilderProvider.get();
    instance.mProxyUtils = mProxyUtilsProvider.get();
  }
}
