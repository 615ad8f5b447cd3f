/*
 * Creates a new AdBlock from the application and preference providers on every get() call,
 * fetching the providers in argument order. Each new AdBlock reads the host file again on its
 * first lookup, so how often that happens depends on whether callers reuse one instance.
 */
package com.qx.iebrower.utils;

import android.app.Application;

import com.qx.iebrower.preference.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdBlock_Factory implements Factory<AdBlock> {
  private final Provider<Application> applicationProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public AdBlock_Factory(
      Provider<Application> applicationProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    // Null providers are caught here only when assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert preferenceManagerProvider != null;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public AdBlock get() {
    return new AdBlock(applicationProvider.get(), preferenceManagerProvider.get());
  }

  public static Factory<AdBlock> create(
      Provider<Application> applicationProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new AdBlock_Factory(applicationProvider, preferenceManagerProvider);
  }
}
