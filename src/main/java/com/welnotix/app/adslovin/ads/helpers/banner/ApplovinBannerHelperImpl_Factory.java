/*
 * Creates ApplovinBannerHelperImpl objects from one ApplovinInitializationHelper dependency held
 * as a provider. get() pulls the helper and passes it to newInstance, so each call builds a new
 * banner helper.
 */
package com.welnotix.app.adslovin.ads.helpers.banner;

import com.welnotix.app.adslovin.ads.helpers.initialization.ApplovinInitializationHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplovinBannerHelperImpl_Factory implements Factory<ApplovinBannerHelperImpl> {
  /**
   * The initialization helper is not resolved at construction; it is requested only when get()
   * runs.
   */
  private final Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider;

  public ApplovinBannerHelperImpl_Factory(
      Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider) {
    this.applovinInitializationHelperProvider = applovinInitializationHelperProvider;
  }

  @Override
  public ApplovinBannerHelperImpl get() {
    return newInstance(applovinInitializationHelperProvider.get());
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider so that only the Dagger provider
   * type is stored. The overload below stores its argument as is.
   */
  public static ApplovinBannerHelperImpl_Factory create(
      javax.inject.Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider) {
    return new ApplovinBannerHelperImpl_Factory(Providers.asDaggerProvider(applovinInitializationHelperProvider));
  }

  public static ApplovinBannerHelperImpl_Factory create(
      Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider) {
    return new ApplovinBannerHelperImpl_Factory(applovinInitializationHelperProvider);
  }

  public static ApplovinBannerHelperImpl newInstance(
      ApplovinInitializationHelper applovinInitializationHelper) {
    return new ApplovinBannerHelperImpl(applovinInitializationHelper);
  }
}
