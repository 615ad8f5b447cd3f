/*
 * Fills SetActivity's injected PreferenceManager field from a Provider. The constructor stores the
 * provider, and injectMembers calls get on each injection, so whether activities share one manager
 * depends on the provider's scope.
 */
package com.qx.iebrower.activity;

import com.qx.iebrower.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetActivity_MembersInjector implements MembersInjector<SetActivity> {
  private final Provider<PreferenceManager> mPreferenceManagerProvider;

  public SetActivity_MembersInjector(Provider<PreferenceManager> mPreferenceManagerProvider) {
    // The assert only checks when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at the first get.
    assert mPreferenceManagerProvider != null;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
  }

  public static MembersInjector<SetActivity> create(
      Provider<PreferenceManager> mPreferenceManagerProvider) {
    return new SetActivity_MembersInjector(mPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(SetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferenceManager = mPreferenceManagerProvider.get();
  }

  public static void injectMPreferenceManager(
      SetActivity instance, Provider<PreferenceManager> mPreferenceManagerProvider) {
    instance.mPreferenceManager = mPreferenceManagerProvider.get();
  }
}
