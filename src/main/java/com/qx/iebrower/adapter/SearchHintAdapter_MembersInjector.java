/*
 * Fills four fields of SearchHintAdapter from providers stored at construction: the bookmark
 * model, the label model, the preference manager and the Application. injectMembers assigns all
 * four in declaration order and calls each provider's get once per injection. The four static
 * inject methods each set one field from a provider the caller supplies. Whether adapters share
 * instances depends on each provider's scope.
 */
package com.qx.iebrower.adapter;

import android.app.Application;

import com.qx.iebrower.database.bookmark.BookmarkModel;
import com.qx.iebrower.database.bookmark.LabelModel;
import com.qx.iebrower.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchHintAdapter_MembersInjector
    implements MembersInjector<SearchHintAdapter> {
  private final Provider<BookmarkModel> mBookmarkManagerProvider;

  private final Provider<LabelModel> mLabelManagerProvider;

  private final Provider<PreferenceManager> mPreferenceManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchHintAdapter_MembersInjector(
      Provider<BookmarkModel> mBookmarkManagerProvider,
      Provider<LabelModel> mLabelManagerProvider,
      Provider<PreferenceManager> mPreferenceManagerProvider,
      Provider<Application> mApplicationProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails at its first get.
    assert mBookmarkManagerProvider != null;
    this.mBookmarkManagerProvider = mBookmarkManagerProvider;
    assert mLabelManagerProvider != null;
    this.mLabelManagerProvider = mLabelManagerProvider;
    assert mPreferenceManagerProvider != null;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
    assert mApplicationProvider != null;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SearchHintAdapter> create(
      Provider<BookmarkModel> mBookmarkManagerProvider,
      Provider<LabelModel> mLabelManagerProvider,
      Provider<PreferenceManager> mPreferenceManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchHintAdapter_MembersInjector(
        mBookmarkManagerProvider,
        mLabelManagerProvider,
        mPreferenceManagerProvider,
        mApplicationProvider);
  }

  @Override
  public void injectMembers(SearchHintAdapter instance) {
    // A null adapter is rejected before any provider is asked, so no provider's get runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The gets run in sequence. If one throws, the fields assigned before it stay set and the
    // later ones stay unset.
    instance.mBookmarkManager = mBookmarkManagerProvider.get();
    instance.mLabelManager = mLabelManagerProvider.get();
    instance.mPreferenceManager = mPreferenceManagerProvider.get();
    instance.mApplication = mApplicationProvider.get();
  }

  /**
   * Single-field form: it sets only mBookmarkManager, leaves the other three fields as they were
   * and does no null check on the instance.
   */
  public static void injectMBookmarkManager(
      SearchHintAdapter instance, Provider<BookmarkModel> mBookmarkManagerProvider) {
    instance.mBookmarkManager = mBookmarkManagerProvider.get();
  }

  public static void injectMLabelManager(
      SearchHintAdapter instance, Provider<LabelModel> mLabelManagerProvider) {
    instance.mLabelManager = mLabelManagerProvider.get();
  }

  public static void injectMPreferenceManager(
      SearchHintAdapter instance, Provider<PreferenceManager> mPreferenceManagerProvider) {
    instance.mPreferenceManager = mPreferenceManagerProvider.get();
  }

  public static void injectMApplication(
      SearchHintAdapter instance, Provider<Application> mApplicationProvider) {
    instance.mApplication = mApplicationProvider.get();
  }
}
