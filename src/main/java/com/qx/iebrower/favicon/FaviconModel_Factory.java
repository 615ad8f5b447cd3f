/*
 * Dagger factory that builds a FaviconModel from the Application supplied by the injected
 * provider. Each get() call asks the provider again and constructs a fresh instance, so nothing is
 * cached here. newFaviconModel skips the provider entirely.
 */
package com.qx.iebrower.favicon;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaviconModel_Factory implements Factory<FaviconModel> {
  private final Provider<Application> applicationProvider;

  public FaviconModel_Factory(Provider<Application> applicationProvider) {
    // Checked only when assertions are enabled, so a null provider otherwise fails later in get().
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FaviconModel get() {
    return new FaviconModel(applicationProvider.get());
  }

  public static Factory<FaviconModel> create(Provider<Application> applicationProvider) {
    return new FaviconModel_Factory(applicationProvider);
  }

  /** Proxies {@link FaviconModel#FaviconModel(Application)}. */
  public static FaviconModel newFaviconModel(Application application) {
    return new FaviconModel(application);
  }
}
