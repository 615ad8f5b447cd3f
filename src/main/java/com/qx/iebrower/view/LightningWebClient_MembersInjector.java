/*
 * Supplies LightningWebClient's ProxyUtils and AdBlock fields from Providers stored at
 * construction. Each injectMembers call asks both providers again, so whether clients share one
 * AdBlock depends on how that provider is scoped.
 */
package com.qx.iebrower.view;

import com.qx.iebrower.utils.AdBlock;
import com.qx.iebrower.utils.ProxyUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LightningWebClient_MembersInjector
    implements MembersInjector<LightningWebClient> {
  private final Provider<ProxyUtils> mProxyUtilsProvider;

  private final Provider<AdBlock> mAdBlockProvider;

  public LightningWebClient_MembersInjector(
      Provider<ProxyUtils> mProxyUtilsProvider, Provider<AdBlock> mAdBlockProvider) {
    assert mProxyUtilsProvider != null;
    this.mProxyUtilsProvider = mProxyUtilsProvider;
    assert mAdBlockProvider != null;
    this.mAdBlockProvider = mAdBlockProvider;
  }

  public static MembersInjector<LightningWebClient> create(
      Provider<ProxyUtils> mProxyUtilsProvider, Provider<AdBlock> mAdBlockProvider) {
    return new LightningWebClient_MembersInjector(mProxyUtilsProvider, mAdBlockProvider);
  }

  @Override
  public void injectMembers(LightningWebClient instance) {
    if (instance == null) {
      // A null target fails at once, before either provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mProxyUtils = mProxyUtilsProvider.get();
    instance.mAdBlock = mAdBlockProvider.get();
  }
}
