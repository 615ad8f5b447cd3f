/*
 * Dagger members injector that copies one value from each provider into TabsManager's
 * mPreferenceManager and mApp fields.
 */
package com.qx.iebrower.activity;

import android.app.Application;

import com.qx.iebrower.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabsManager_MembersInjector implements MembersInjector<TabsManager> {
  private final Provider<PreferenceManager> mPreferenceManagerProvider;

  private final Provider<Application> mAppProvider;

  public TabsManager_MembersInjector(
      Provider<PreferenceManager> mPreferenceManagerProvider, Provider<Application> mAppProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert mPreferenceManagerProvider != null;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
    assert mAppProvider != null;
    this.mAppProvider = mAppProvider;
  }

  public static MembersInjector<TabsManager> create(
      Provider<PreferenceManager> mPreferenceManagerProvider, Provider<Application> mAppProvider) {
    return new TabsManager_MembersInjector(mPreferenceManagerProvider, mAppProvider);
  }

  @Override
  public void injectMembers(TabsManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether two TabsManagers share these objects depends
    // on each provider's scope.
    instance.mPreferenceManager = mPreferenceManagerProvider.get();
    instance.mApp = mAppProvider.get();
  }
}
