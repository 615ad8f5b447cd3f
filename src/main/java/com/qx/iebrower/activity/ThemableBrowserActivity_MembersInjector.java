/*
 * Sets ThemableBrowserActivity's mPreferences field from a Provider of PreferenceManager. create
 * and the constructor only store the provider. injectMembers rejects a null activity with a
 * NullPointerException; otherwise it calls the provider's get once per injection.
 */
package com.qx.iebrower.activity;

import com.qx.iebrower.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemableBrowserActivity_MembersInjector
    implements MembersInjector<ThemableBrowserActivity> {
  private final Provider<PreferenceManager> mPreferencesProvider;

  public ThemableBrowserActivity_MembersInjector(
      Provider<PreferenceManager> mPreferencesProvider) {
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<ThemableBrowserActivity> create(
      Provider<PreferenceManager> mPreferencesProvider) {
    return new ThemableBrowserActivity_MembersInjector(mPreferencesProvider);
  }

  @Override
  public void injectMembers(ThemableBrowserActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferences = mPreferencesProvider.get();
  }

  /**
   * Static form that assigns the field from a provider the caller supplies, without the instance
   * null check that injectMembers does.
   */
  public static void injectMPreferences(
      ThemableBrowserActivity instance, Provider<PreferenceManager> mPreferencesProvider) {
    instance.mPreferences = mPreferencesProvider.get();
  }
}
