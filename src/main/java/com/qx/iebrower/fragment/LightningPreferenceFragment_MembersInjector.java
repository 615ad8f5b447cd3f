/*
 * Fills the settings store field of a LightningPreferenceFragment from a provider captured at
 * construction. create and the constructor build the same thing, and injectMembers asks the
 * provider for a value each time it runs.
 */
package com.qx.iebrower.fragment;

import com.qx.iebrower.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LightningPreferenceFragment_MembersInjector
    implements MembersInjector<LightningPreferenceFragment> {
  private final Provider<PreferenceManager> mPreferenceManagerProvider;

  public LightningPreferenceFragment_MembersInjector(
      Provider<PreferenceManager> mPreferenceManagerProvider) {
    // With assertions disabled, a null provider passes here and throws only when a fragment is
    // injected.
    assert mPreferenceManagerProvider != null;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
  }

  public static MembersInjector<LightningPreferenceFragment> create(
      Provider<PreferenceManager> mPreferenceManagerProvider) {
    return new LightningPreferenceFragment_MembersInjector(mPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(LightningPreferenceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferenceManager = mPreferenceManagerProvider.get();
  }
}
