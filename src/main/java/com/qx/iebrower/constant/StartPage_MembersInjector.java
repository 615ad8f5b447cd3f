/*
 * Sets StartPage's mApp and mPreferenceManager from two Providers. StartPage's constructor asks
 * the app component to inject it, and getHomepage depends on mApp being set by then.
 */
package com.qx.iebrower.constant;

import android.app.Application;

import com.qx.iebrower.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartPage_MembersInjector implements MembersInjector<StartPage> {
  private final Provider<Application> mAppProvider;

  private final Provider<PreferenceManager> mPreferenceManagerProvider;

  public StartPage_MembersInjector(
      Provider<Application> mAppProvider, Provider<PreferenceManager> mPreferenceManagerProvider) {
    // These assertion checks run only when enabled; with assertions off, a null provider is stored
    // as-is.
    assert mAppProvider != null;
    this.mAppProvider = mAppProvider;
    assert mPreferenceManagerProvider != null;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
  }

  public static MembersInjector<StartPage> create(
      Provider<Application> mAppProvider, Provider<PreferenceManager> mPreferenceManagerProvider) {
    return new StartPage_MembersInjector(mAppProvider, mPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(StartPage instance) {
    // Rejects a null target before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApp = mAppProvider.get();
    instance.mPreferenceManager = mPreferenceManagerProvider.get();
  }
}
