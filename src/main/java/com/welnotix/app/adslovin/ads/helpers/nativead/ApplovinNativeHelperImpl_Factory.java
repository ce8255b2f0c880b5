/*
 * Creates ApplovinNativeHelperImpl objects from one initialization-helper provider. The
 * constructor stores the provider, get() resolves it and calls newInstance, and the static create
 * overloads build the factory from either provider type.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead;

import com.welnotix.app.adslovin.ads.helpers.initialization.ApplovinInitializationHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplovinNativeHelperImpl_Factory implements Factory<ApplovinNativeHelperImpl> {
  private final Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider;

  public ApplovinNativeHelperImpl_Factory(
      Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider) {
    this.applovinInitializationHelperProvider = applovinInitializationHelperProvider;
  }

  /**
   * Nothing is cached here, so two get() calls yield two distinct native helpers. They share an
   * initialization helper only if its provider returns the same instance.
   */
  @Override
  public ApplovinNativeHelperImpl get() {
    return newInstance(applovinInitializationHelperProvider.get());
  }

  public static ApplovinNativeHelperImpl_Factory create(
      javax.inject.Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider) {
    return new ApplovinNativeHelperImpl_Factory(Providers.asDaggerProvider(applovinInitializationHelperProvider));
  }

  public static ApplovinNativeHelperImpl_Factory create(
      Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider) {
    return new ApplovinNativeHelperImpl_Factory(applovinInitializationHelperProvider);
  }

  /**
   * Lets callers who already hold an initialization helper construct the native helper without
   * going through any provider.
   */
  public static ApplovinNativeHelperImpl newInstance(
      ApplovinInitializationHelper applovinInitializationHelper) {
    return new ApplovinNativeHelperImpl(applovinInitializationHelper);
  }
}
