/*
 * Sets LightningChromeClient's FaviconModel field from a Provider held since construction. The
 * provider is asked again on every injectMembers call.
 */
package com.qx.iebrower.view;

import com.qx.iebrower.favicon.FaviconModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LightningChromeClient_MembersInjector
    implements MembersInjector<LightningChromeClient> {
  private final Provider<FaviconModel> mFaviconModelProvider;

  public LightningChromeClient_MembersInjector(Provider<FaviconModel> mFaviconModelProvider) {
    assert mFaviconModelProvider != null;
    this.mFaviconModelProvider = mFaviconModelProvider;
  }

  public static MembersInjector<LightningChromeClient> create(
      Provider<FaviconModel> mFaviconModelProvider) {
    return new LightningChromeClient_MembersInjector(mFaviconModelProvider);
  }

  @Override
  public void injectMembers(LightningChromeClient instance) {
    if (instance == null) {
      // A null target fails at once, before the provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFaviconModel = mFaviconModelProvider.get();
  }
}
