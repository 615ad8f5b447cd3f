/*
 * Builds a new PreferenceManager from the context provider each time get() is called. Sharing a
 * single instance has to come from whatever wraps this factory.
 */
package com.qx.iebrower.preference;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceManager_Factory implements Factory<PreferenceManager> {
  private final Provider<Context> contextProvider;

  public PreferenceManager_Factory(Provider<Context> contextProvider) {
    // Checked only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceManager get() {
    return new PreferenceManager(contextProvider.get());
  }

  public static Factory<PreferenceManager> create(Provider<Context> contextProvider) {
    return new PreferenceManager_Factory(contextProvider);
  }
}
