/*
 * Supplies ApplovinRewardedHelperImpl objects to Dagger's graph. The factory holds a provider of
 * ApplovinInitializationHelper. Each get() call asks that provider for a helper and hands it to
 * newInstance, which runs the constructor. The static create overloads build the factory from
 * either a javax.inject or a Dagger provider, so callers on either API can wire it.
 */
package com.welnotix.app.adslovin.ads.helpers.rawarded;

import com.welnotix.app.adslovin.ads.helpers.initialization.ApplovinInitializationHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplovinRewardedHelperImpl_Factory implements Factory<ApplovinRewardedHelperImpl> {
  private final Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider;

  public ApplovinRewardedHelperImpl_Factory(
      Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider) {
    this.applovinInitializationHelperProvider = applovinInitializationHelperProvider;
  }

  @Override
  public ApplovinRewardedHelperImpl get() {
    // Nothing is cached here, so every call yields a new instance, whatever scoping the provider
    // applies to its own value.
    return newInstance(applovinInitializationHelperProvider.get());
  }

  public static ApplovinRewardedHelperImpl_Factory create(
      javax.inject.Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider) {
    return new ApplovinRewardedHelperImpl_Factory(Providers.asDaggerProvider(applovinInitializationHelperProvider));
  }

  public static ApplovinRewardedHelperImpl_Factory create(
      Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider) {
    return new ApplovinRewardedHelperImpl_Factory(applovinInitializationHelperProvider);
  }

  public static ApplovinRewardedHelperImpl newInstance(
      ApplovinInitializationHelper applovinInitializationHelper) {
    return new ApplovinRewardedHelperImpl(applovinInitializationHelper);
  }
}
