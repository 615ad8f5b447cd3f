/*
 * Builds a ProxyUtils in two steps: it constructs one with no arguments, then passes it through
 * the members injector so the injected fields are filled before get() returns it. Each call yields
 * a new instance.
 */
package com.qx.iebrower.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProxyUtils_Factory implements Factory<ProxyUtils> {
  private final MembersInjector<ProxyUtils> proxyUtilsMembersInjector;

  public ProxyUtils_Factory(MembersInjector<ProxyUtils> proxyUtilsMembersInjector) {
    // Checked only when assertions are enabled.
    assert proxyUtilsMembersInjector != null;
    this.proxyUtilsMembersInjector = proxyUtilsMembersInjector;
  }

  @Override
  public ProxyUtils get() {
    return MembersInjectors.injectMembers(proxyUtilsMembersInjector, new ProxyUtils());
  }

  public static Factory<ProxyUtils> create(MembersInjector<ProxyUtils> proxyUtilsMembersInjector) {
    return new ProxyUtils_Factory(proxyUtilsMembersInjector);
  }
}
