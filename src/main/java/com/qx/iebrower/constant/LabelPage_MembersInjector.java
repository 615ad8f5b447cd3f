/*
 * Dagger members injector that sets a LabelPage's application and LabelModel fields from two
 * providers. The constructor stores both providers, injectMembers fills both fields in one pass,
 * and the static methods set a single field each.
 */
package com.qx.iebrower.constant;

import android.app.Application;

import com.qx.iebrower.database.bookmark.LabelModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LabelPage_MembersInjector implements MembersInjector<LabelPage> {
  private final Provider<Application> mAppProvider;

  private final Provider<LabelModel> mManagerProvider;

  public LabelPage_MembersInjector(
      Provider<Application> mAppProvider, Provider<LabelModel> mManagerProvider) {  
    // These asserts only run when assertions are enabled, so otherwise a null provider fails
    // later, at get().
    assert mAppProvider != null;
    this.mAppProvider = mAppProvider;
    assert mManagerProvider != null;
    this.mManagerProvider = mManagerProvider;
  }

  public static MembersInjector<LabelPage> create(
      Provider<Application> mAppProvider, Provider<LabelModel> mManagerProvider) {  
      return new LabelPage_MembersInjector(mAppProvider, mManagerProvider);
  }

  @Override
  public void injectMembers(LabelPage instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are queried on each call, so whether pages share a LabelModel depends on that
    // provider's scope.
    instance.mApp = mAppProvider.get();
    instance.mManager = mManagerProvider.get();
  }

  /**
   * The static setters skip the null check, so a null instance throws on the field write.
   */
  public static void injectMApp(LabelPage instance, Provider<Application> mAppProvider) {  
    instance.mApp = mAppProvider.get();
  }

  public static void injectMManager(LabelPage instance, Provider<LabelModel> mManagerProvider) {  
    instance.mManager = mManagerProvider.get();
  }
}
