/*
 * Dagger members injector that assigns the fragment's mPreferenceManager field from the provider
 * given at creation. It writes the field directly, so that field cannot be private, and injection
 * has to happen before the fragment uses the manager.
 */
package com.qx.iebrower.fragment;

import com.qx.iebrower.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacySettingsFragment_MembersInjector implements MembersInjector<PrivacySettingsFragment> {
  private final Provider<PreferenceManager> mPreferenceManagerProvider;

  public PrivacySettingsFragment_MembersInjector(Provider<PreferenceManager> mPreferenceManagerProvider) {  
    assert mPreferenceManagerProvider != null;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
  }

  public static MembersInjector<PrivacySettingsFragment> create(Provider<PreferenceManager> mPreferenceManagerProvider) {
    return new PrivacySettingsFragment_MembersInjector(mPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(PrivacySettingsFragment instance) {
    // A null target fails fast with a clear message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferenceManager = mPreferenceManagerProvider.get();
  }
}
