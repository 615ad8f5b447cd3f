/*
 * Dagger factory around AppModule.provideBookmarkMode. Each get() builds a new BookmarkModel, so
 * sharing one instance needs a caching wrapper.
 */
package com.qx.iebrower.app;

import com.qx.iebrower.database.bookmark.BookmarkModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBookmarkModeFactory implements Factory<BookmarkModel> {
  private final AppModule module;

  public AppModule_ProvideBookmarkModeFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BookmarkModel get() {
    // A null return is rejected with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideBookmarkMode(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookmarkModel> create(AppModule module) {
    return new AppModule_ProvideBookmarkModeFactory(module);
  }
}
