/*
 * Fills the bookmark model field of a BookmarkSettingsFragment from a provider held since
 * construction. The provider's get() runs on every injection, so whether fragments share one model
 * depends on how that provider is scoped.
 */
package com.qx.iebrower.fragment;

import com.qx.iebrower.database.bookmark.BookmarkModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarkSettingsFragment_MembersInjector
    implements MembersInjector<BookmarkSettingsFragment> {
  private final Provider<BookmarkModel> mBookmarkManagerProvider;

  public BookmarkSettingsFragment_MembersInjector(
      Provider<BookmarkModel> mBookmarkManagerProvider) {
    assert mBookmarkManagerProvider != null;
    this.mBookmarkManagerProvider = mBookmarkManagerProvider;
  }

  public static MembersInjector<BookmarkSettingsFragment> create(
      Provider<BookmarkModel> mBookmarkManagerProvider) {
    return new BookmarkSettingsFragment_MembersInjector(mBookmarkManagerProvider);
  }

  @Override
  public void injectMembers(BookmarkSettingsFragment instance) {
    // A null fragment fails here at once, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBookmarkManager = mBookmarkManagerProvider.get();
  }
}
