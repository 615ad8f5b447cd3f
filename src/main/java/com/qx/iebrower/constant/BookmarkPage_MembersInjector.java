/*
 * Sets BookmarkPage's mApp and mManager from two Providers. create builds the injector, and
 * injectMembers reads both providers on every call.
 */
package com.qx.iebrower.constant;

import android.app.Application;

import com.qx.iebrower.database.bookmark.BookmarkModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarkPage_MembersInjector implements MembersInjector<BookmarkPage> {
  private final Provider<Application> mAppProvider;

  private final Provider<BookmarkModel> mManagerProvider;

  public BookmarkPage_MembersInjector(
      Provider<Application> mAppProvider, Provider<BookmarkModel> mManagerProvider) {
    // Assertions are off on the JVM by default, so these checks only catch a null provider when
    // they are enabled.
    assert mAppProvider != null;
    this.mAppProvider = mAppProvider;
    assert mManagerProvider != null;
    this.mManagerProvider = mManagerProvider;
  }

  public static MembersInjector<BookmarkPage> create(
      Provider<Application> mAppProvider, Provider<BookmarkModel> mManagerProvider) {
    return new BookmarkPage_MembersInjector(mAppProvider, mManagerProvider);
  }

  @Override
  public void injectMembers(BookmarkPage instance) {
    // A null target fails at once, with a message, rather than inside the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApp = mAppProvider.get();
    instance.mManager = mManagerProvider.get();
  }
}
