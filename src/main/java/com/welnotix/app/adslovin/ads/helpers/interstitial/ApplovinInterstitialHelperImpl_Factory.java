/*
 * Creates ApplovinInterstitialHelperImpl objects. Like the banner and native helper factories, it
 * holds a single initialization-helper provider, and get() resolves it and forwards the value to
 * newInstance for each new interstitial helper.
 */
package com.welnotix.app.adslovin.ads.helpers.interstitial;

import com.welnotix.app.adslovin.ads.helpers.initialization.ApplovinInitializationHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplovinInterstitialHelperImpl_Factory implements Factory<ApplovinInterstitialHelperImpl> {
  private final Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider;

  public ApplovinInterstitialHelperImpl_Factory(
      Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider) {
    this.applovinInitializationHelperProvider = applovinInitializationHelperProvider;
  }

  /**
   * Each call asks the provider again and builds a fresh helper; the factory keeps no reference to
   * the instances it returns.
   */
  @Override
  public ApplovinInterstitialHelperImpl get() {
    return newInstance(applovinInitializationHelperProvider.get());
  }

  /**
   * The javax.inject overload converts its argument with Providers.asDaggerProvider. The overload
   * below accepts a Dagger provider and stores it directly.
   */
  public static ApplovinInterstitialHelperImpl_Factory create(
      javax.inject.Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider) {
    return new ApplovinInterstitialHelperImpl_Factory(Providers.asDaggerProvider(applovinInitializationHelperProvider));
  }

  public static ApplovinInterstitialHelperImpl_Factory create(
      Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider) {
    return new ApplovinInterstitialHelperImpl_Factory(applovinInitializationHelperProvider);
  }

  public static ApplovinInterstitialHelperImpl newInstance(
      ApplovinInitializationHelper applovinInitializationHelper) {
    return new ApplovinInterstitialHelperImpl(applovinInitializationHelper);
  }
}
