/*
 * Dagger members injector that fills a BrowserPresenter's preference field from a provider: create
 * builds the injector, and injectMembers sets the field on an object that already exists.
 */
package com.qx.iebrower.browser;

import com.qx.iebrower.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserPresenter_MembersInjector implements MembersInjector<BrowserPresenter> {
  private final Provider<PreferenceManager> mPreferencesProvider;

  public BrowserPresenter_MembersInjector(Provider<PreferenceManager> mPreferencesProvider) {  
    // The assert only runs when assertions are enabled, so otherwise a null provider fails later,
    // at get().
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<BrowserPresenter> create(Provider<PreferenceManager> mPreferencesProvider) {  
      return new BrowserPresenter_MembersInjector(mPreferencesProvider);
  }

  @Override
  public void injectMembers(BrowserPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether presenters share one PreferenceManager
    // depends on the provider's scope.
    instance.mPreferences = mPreferencesProvider.get();
  }

  /**
   * This static form has no null check, so a null instance throws when the field is written.
   */
  public static void injectMPreferences(BrowserPresenter instance, Provider<PreferenceManager> mPreferencesProvider) {  
    instance.mPreferences = mPreferencesProvider.get();
  }
}
