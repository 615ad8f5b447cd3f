/*
 * Fills DownloadPopWin's package-visible PreferenceManager field from a Dagger provider, calling
 * the provider's get on every injection.
 */
package com.qx.iebrower.view;

import com.qx.iebrower.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadPopWin_MembersInjector implements MembersInjector<DownloadPopWin> {
  private final Provider<PreferenceManager> mPreferenceManagerProvider;

  public DownloadPopWin_MembersInjector(
      Provider<PreferenceManager> mPreferenceManagerProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider fails later, as
    // a NullPointerException on the first injection.
    assert mPreferenceManagerProvider != null;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
  }

  public static MembersInjector<DownloadPopWin> create(
      Provider<PreferenceManager> mPreferenceManagerProvider) {
    return new DownloadPopWin_MembersInjector(mPreferenceManagerProvider);
  }

  /**
   * Injects any {@literal @}{@link javax.inject.Inject} annotated fields in the given instance.
   *
   * @throws NullPointerException if {@code instance == null}.
   */
  @Override
  public void injectMembers(DownloadPopWin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferenceManager = mPreferenceManagerProvider.get();
  }

  /**
   * Static form that sets the one field without an injector object. Unlike injectMembers, it has
   * no explicit null check, so a null instance fails with a plain NullPointerException.
   */
  public static void injectMPreferenceManager(
      DownloadPopWin instance, Provider<PreferenceManager> mPreferenceManagerProvider) {
    instance.mPreferenceManager = mPreferenceManagerProvider.get();
  }
}
