/*
 * Fills LightningView's three injected fields, PreferenceManager, LightningDialogBuilder and
 * ProxyUtils, from Providers kept since construction. create and the constructor only store the
 * providers. Nothing is resolved until injectMembers, which calls get on each provider every time
 * it runs. LightningView reads these fields only after its inject call returns, so the order of
 * assignment inside injectMembers does not affect it.
 */
package com.qx.iebrower.view;

import com.qx.iebrower.dialog.LightningDialogBuilder;
import com.qx.iebrower.preference.PreferenceManager;
import com.qx.iebrower.utils.ProxyUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LightningView_MembersInjector implements MembersInjector<LightningView> {
  private final Provider<PreferenceManager> mPreferencesProvider;

  private final Provider<LightningDialogBuilder> mBookmarksDialogBuilderProvider;

  private final Provider<ProxyUtils> mProxyUtilsProvider;

  public LightningView_MembersInjector(
      Provider<PreferenceManager> mPreferencesProvider,
      Provider<LightningDialogBuilder> mBookmarksDialogBuilderProvider,
      Provider<ProxyUtils> mProxyUtilsProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider shows up
    // later as a NullPointerException in injectMembers.
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mBookmarksDialogBuilderProvider != null;
    this.mBookmarksDialogBuilderProvider = mBookmarksDialogBuilderProvider;
    assert mProxyUtilsProvider != null;
    this.mProxyUtilsProvider = mProxyUtilsProvider;
  }

  public static MembersInjector<LightningView> create(
      Provider<PreferenceManager> mPreferencesProvider,
      Provider<LightningDialogBuilder> mBookmarksDialogBuilderProvider,
      Provider<ProxyUtils> mProxyUtilsProvider) {
    return new LightningView_MembersInjector(
        mPreferencesProvider, mBookmarksDialogBuilderProvider, mProxyUtilsProvider);
  }

  @Override
  public void injectMembers(LightningView instance) {
    if (instance == null) {
      // A null target fails before any provider is asked for an instance.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPreferences = mPreferencesProvider.get();
    instance.mBookmarksDialogBuilder = mBookmarksDialogBuilderProvider.get();
    instance.mProxyUtils = mProxyUtilsProvider.get();
  }
}
