/*
 * Assigns the settings and helper fields of ProxyUtils from two providers, in that order, on each
 * injection. ProxyUtils_Factory uses it to complete every instance it constructs, so a ProxyUtils
 * obtained that way never has these fields null.
 */
package com.qx.iebrower.utils;

import com.qx.iebrower.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.i2p.android.ui.I2PAndroidHelper;

public final class ProxyUtils_MembersInjector implements MembersInjector<ProxyUtils> {
  private final Provider<PreferenceManager> mPreferencesProvider;

  private final Provider<I2PAndroidHelper> mI2PHelperProvider;

  public ProxyUtils_MembersInjector(
      Provider<PreferenceManager> mPreferencesProvider,
      Provider<I2PAndroidHelper> mI2PHelperProvider) {
    // The asserts check only when assertions are enabled. Otherwise a null provider is stored and
    // throws on the first injection.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mI2PHelperProvider != null;
    this.mI2PHelperProvider = mI2PHelperProvider;
  }

  public static MembersInjector<ProxyUtils> create(
      Provider<PreferenceManager> mPreferencesProvider,
      Provider<I2PAndroidHelper> mI2PHelperProvider) {
    return new ProxyUtils_MembersInjector(mPreferencesProvider, mI2PHelperProvider);
  }

  @Override
  public void injectMembers(ProxyUtils instance) {
    // Null is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferences = mPreferencesProvider.get();
    instance.mI2PHelper = mI2PHelperProvider.get();
  }
}
