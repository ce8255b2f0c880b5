/*
 * Creates ApplovinInitializationHelperImpl objects from an Android Context held as a provider.
 * Unlike the ad-format helper factories, it depends on no other helper, and get() requests the
 * Context anew on each call before constructing.
 */
package com.welnotix.app.adslovin.ads.helpers.initialization;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplovinInitializationHelperImpl_Factory implements Factory<ApplovinInitializationHelperImpl> {
  private final Provider<Context> contextProvider;

  public ApplovinInitializationHelperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is fetched on every call, and whatever the provider returns, null included,
   * reaches the helper constructor unchanged.
   */
  @Override
  public ApplovinInitializationHelperImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ApplovinInitializationHelperImpl_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new ApplovinInitializationHelperImpl_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static ApplovinInitializationHelperImpl_Factory create(
      Provider<Context> contextProvider) {
    return new ApplovinInitializationHelperImpl_Factory(contextProvider);
  }

  public static ApplovinInitializationHelperImpl newInstance(Context context) {
    return new ApplovinInitializationHelperImpl(context);
  }
}
