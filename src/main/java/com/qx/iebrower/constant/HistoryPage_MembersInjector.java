/*
 * Assigns HistoryPage.mApp from the single Provider given to create or the constructor, asking it
 * again on each injectMembers call.
 */
package com.qx.iebrower.constant;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryPage_MembersInjector implements MembersInjector<HistoryPage> {
  private final Provider<Application> mAppProvider;

  public HistoryPage_MembersInjector(Provider<Application> mAppProvider) {
    // This is checked only when assertions are enabled; otherwise a null provider fails at its
    // first get.
    assert mAppProvider != null;
    this.mAppProvider = mAppProvider;
  }

  public static MembersInjector<HistoryPage> create(Provider<Application> mAppProvider) {
    return new HistoryPage_MembersInjector(mAppProvider);
  }

  @Override
  public void injectMembers(HistoryPage instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApp = mAppProvider.get();
  }
}
