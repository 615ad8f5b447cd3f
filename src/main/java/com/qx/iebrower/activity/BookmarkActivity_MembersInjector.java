/*
 * Fills BookmarkActivity's injected mBookmarkManager field from a Provider. injectMembers does
 * this for an instance and rejects null, while the static helper does the same without the null
 * check.
 */
package com.qx.iebrower.activity;

import com.qx.iebrower.database.bookmark.BookmarkModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarkActivity_MembersInjector implements MembersInjector<BookmarkActivity> {
  private final Provider<BookmarkModel> mBookmarkManagerProvider;

  public BookmarkActivity_MembersInjector(Provider<BookmarkModel> mBookmarkManagerProvider) {
    // This check only runs when Java assertions are enabled; otherwise a null provider passes
    // through silently.
    assert mBookmarkManagerProvider != null;
    this.mBookmarkManagerProvider = mBookmarkManagerProvider;
  }

  public static MembersInjector<BookmarkActivity> create(
      Provider<BookmarkModel> mBookmarkManagerProvider) {
    return new BookmarkActivity_MembersInjector(mBookmarkManagerProvider);
  }

  @Override
  public void injectMembers(BookmarkActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so the provider's own scoping decides whether instances
    // are shared.
    instance.mBookmarkManager = mBookmarkManagerProvider.get();
  }

  public static void injectMBookmarkManager(
      BookmarkActivity instance, Provider<BookmarkModel> mBookmarkManagerProvider) {
    instance.mBookmarkManager = mBookmarkManagerProvider.get();
  }
}
