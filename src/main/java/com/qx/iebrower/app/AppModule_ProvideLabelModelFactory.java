/*
 * Dagger factory for LabelModel; each get() builds a new LabelModel through the module.
 */
package com.qx.iebrower.app;

import com.qx.iebrower.database.bookmark.LabelModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLabelModelFactory implements Factory<LabelModel> {
  private final AppModule module;

  public AppModule_ProvideLabelModelFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LabelModel get() {
    // A null from the module throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideLabelModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LabelModel> create(AppModule module) {
    return new AppModule_ProvideLabelModelFactory(module);
  }
}
