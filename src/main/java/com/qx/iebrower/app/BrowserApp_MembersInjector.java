/*
 * Fills BrowserApp's mPreferenceManager and mBookmarkModel fields from two Providers given at
 * construction. create is the factory entry point. Each injectMembers call asks both providers
 * again, so whether the same objects come back depends on how those providers are scoped.
 */
package com.qx.iebrower.app;

import com.qx.iebrower.database.bookmark.BookmarkModel;
import com.qx.iebrower.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserApp_MembersInjector implements MembersInjector<BrowserApp> {
  private final Provider<PreferenceManager> mPreferenceManagerProvider;

  private final Provider<BookmarkModel> mBookmarkModelProvider;

  public BrowserApp_MembersInjector(
      Provider<PreferenceManager> mPreferenceManagerProvider,
      Provider<BookmarkModel> mBookmarkModelProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, on its first get.
    assert mPreferenceManagerProvider != null;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
    assert mBookmarkModelProvider != null;
    this.mBookmarkModelProvider = mBookmarkModelProvider;
  }

  public static MembersInjector<BrowserApp> create(
      Provider<PreferenceManager> mPreferenceManagerProvider,
      Provider<BookmarkModel> mBookmarkModelProvider) {
    return new BrowserApp_MembersInjector(mPreferenceManagerProvider, mBookmarkModelProvider);
  }

  @Override
  public void injectMembers(BrowserApp instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferenceManager = mPreferenceManagerProvider.get();
    instance.mBookmarkModel = mBookmarkModelProvider.get();
  }
}
