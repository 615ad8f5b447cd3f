/*
 * Fills DownloadActivity's mPreferenceManager field from a Dagger Provider. injectMembers rejects
 * a null activity with a NullPointerException and then assigns a fresh get() from the provider.
 * The static injectMPreferenceManager makes the same assignment without the null check.
 */
package com.qx.iebrower.activity;

import com.qx.iebrower.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadActivity_MembersInjector implements MembersInjector<DownloadActivity> {
  private final Provider<PreferenceManager> mPreferenceManagerProvider;

  public DownloadActivity_MembersInjector(Provider<PreferenceManager> mPreferenceManagerProvider) {
    // This check runs only when the JVM has assertions enabled.
    assert mPreferenceManagerProvider != null;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
  }

  public static MembersInjector<DownloadActivity> create(Provider<PreferenceManager> mPreferenceManagerProvider) {
    return new DownloadActivity_MembersInjector(mPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(DownloadActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferenceManager = mPreferenceManagerProvider.get();
  }

  public static void injectMPreferenceManager(DownloadActivity instance, Provider<PreferenceManager> mPreferenceManagerProvider) {
    instance.mPreferenceManager = mPreferenceManagerProvider.get();
  }
}
