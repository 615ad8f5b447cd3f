/*
 * Dagger factory for the I2PAndroidHelper built by AppModule. Every get() constructs a new helper,
 * so only a caching wrapper makes it one per component.
 */
package com.qx.iebrower.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.i2p.android.ui.I2PAndroidHelper;

public final class AppModule_ProvideI2PAndroidHelperFactory
    implements Factory<I2PAndroidHelper> {
  private final AppModule module;

  public AppModule_ProvideI2PAndroidHelperFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public I2PAndroidHelper get() {
    // A null helper fails here rather than reaching an injected field.
    return Preconditions.checkNotNull(
        module.provideI2PAndroidHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<I2PAndroidHelper> create(AppModule module) {
    return new AppModule_ProvideI2PAndroidHelperFactory(module);
  }
}
