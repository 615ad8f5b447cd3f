/*
 * Fills the preference store field of a DebugSettingsFragment from a provider captured at
 * construction, calling the provider's get() once per injected fragment.
 */
package com.qx.iebrower.fragment;

import com.qx.iebrower.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugSettingsFragment_MembersInjector
    implements MembersInjector<DebugSettingsFragment> {
  private final Provider<PreferenceManager> mPreferenceManagerProvider;

  public DebugSettingsFragment_MembersInjector(
      Provider<PreferenceManager> mPreferenceManagerProvider) {
    // The assert checks only when assertions are enabled. Otherwise a null provider is stored and
    // fails on the first injection instead.
    assert mPreferenceManagerProvider != null;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
  }

  public static MembersInjector<DebugSettingsFragment> create(
      Provider<PreferenceManager> mPreferenceManagerProvider) {
    return new DebugSettingsFragment_MembersInjector(mPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(DebugSettingsFragment instance) {
    // A null fragment is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferenceManager = mPreferenceManagerProvider.get();
  }
}
