/*
 * Dagger members injector that sets ThemableSettingsActivity's mPreferences from a provider.
 */
package com.qx.iebrower.activity;

import com.qx.iebrower.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemableSettingsActivity_MembersInjector
    implements MembersInjector<ThemableSettingsActivity> {
  private final Provider<PreferenceManager> mPreferencesProvider;

  public ThemableSettingsActivity_MembersInjector(
      Provider<PreferenceManager> mPreferencesProvider) {
    // The assert runs only with assertions enabled.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<ThemableSettingsActivity> create(
      Provider<PreferenceManager> mPreferencesProvider) {
    return new ThemableSettingsActivity_MembersInjector(mPreferencesProvider);
  }

  @Override
  public void injectMembers(ThemableSettingsActivity instance) {
    // A null target fails here with a clear message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() runs per injection; the provider's scope decides whether activities share the
    // instance.
    instance.mPreferences = mPreferencesProvider.get();
  }
}
