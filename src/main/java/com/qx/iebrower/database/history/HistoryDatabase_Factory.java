/*
 * Builds HistoryDatabase for Dagger. get constructs a new instance from the Application the
 * provider supplies, then runs the members injector on it. get caches nothing, so every call
 * builds a new database helper.
 */
package com.qx.iebrower.database.history;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HistoryDatabase_Factory implements Factory<HistoryDatabase> {
  private final MembersInjector<HistoryDatabase> historyDatabaseMembersInjector;

  private final Provider<Application> applicationProvider;

  public HistoryDatabase_Factory(
      MembersInjector<HistoryDatabase> historyDatabaseMembersInjector,
      Provider<Application> applicationProvider) {
    // Java assertions are off unless enabled, so these checks may not run, and a null would only
    // surface later, in get.
    assert historyDatabaseMembersInjector != null;
    this.historyDatabaseMembersInjector = historyDatabaseMembersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HistoryDatabase get() {
    // Construction comes first and member injection after it, so injected fields are set only once
    // the constructor has finished.
    return MembersInjectors.injectMembers(
        historyDatabaseMembersInjector, new HistoryDatabase(applicationProvider.get()));
  }

  /**
   * Static entry that takes the same arguments as the constructor.
   */
  public static Factory<HistoryDatabase> create(
      MembersInjector<HistoryDatabase> historyDatabaseMembersInjector,
      Provider<Application> applicationProvider) {
    return new HistoryDatabase_Factory(historyDatabaseMembersInjector, applicationProvider);
  }
}
