/*
 * Sets the four injected fields of a SuggestionsAdapter from providers captured at construction.
 * create and the constructor are interchangeable ways to build it. injectMembers calls each
 * provider once per adapter, in field order, so a provider that makes new objects gives every
 * adapter its own.
 */
package com.qx.iebrower.search;

import android.app.Application;

import com.qx.iebrower.database.bookmark.BookmarkModel;
import com.qx.iebrower.database.bookmark.LabelModel;
import com.qx.iebrower.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionsAdapter_MembersInjector
    implements MembersInjector<SuggestionsAdapter> {
  private final Provider<BookmarkModel> mBookmarkManagerProvider;

  private final Provider<LabelModel> mLabelManagerProvider;

  private final Provider<PreferenceManager> mPreferenceManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public SuggestionsAdapter_MembersInjector(
      Provider<BookmarkModel> mBookmarkManagerProvider,
      Provider<LabelModel> mLabelManagerProvider,
      Provider<PreferenceManager> mPreferenceManagerProvider,
      Provider<Application> mApplicationProvider) {
    // Each assert checks its provider only when assertions are enabled. Without them a null
    // provider is accepted here and throws on the first injection.
    assert mBookmarkManagerProvider != null;
    this.mBookmarkManagerProvider = mBookmarkManagerProvider;
    assert mLabelManagerProvider != null;
    this.mLabelManagerProvider = mLabelManagerProvider;
    assert mPreferenceManagerProvider != null;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
    assert mApplicationProvider != null;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SuggestionsAdapter> create(
      Provider<BookmarkModel> mBookmarkManagerProvider,
      Provider<LabelModel> mLabelManagerProvider,
      Provider<PreferenceManager> mPreferenceManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new SuggestionsAdapter_MembersInjector(
        mBookmarkManagerProvider,
        mLabelManagerProvider,
        mPreferenceManagerProvider,
        mApplicationProvider);
  }

  @Override
  public void injectMembers(SuggestionsAdapter instance) {
    // Rejecting null before any assignment means a null target never leaves providers
    // half-consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws, the fields before it keep their new values and the ones after it stay
    // unset.
    instance.mBookmarkManager = mBookmarkManagerProvider.get();
    instance.mLabelManager = mLabelManagerProvider.get();
    instance.mPreferenceManager = mPreferenceManagerProvider.get();
    instance.mApplication = mApplicationProvider.get();
  }
}
