/*
 * Creates ApplovinAppOpenHelperImpl objects and is the only helper factory here that needs two
 * dependencies: the initialization helper and the activities-state helper. Both are held as
 * providers, and get() resolves them and passes them to newInstance in constructor order.
 */
package com.welnotix.app.adslovin.ads.helpers.open;

import com.welnotix.app.adslovin.ads.helpers.initialization.ApplovinInitializationHelper;
import com.welnotix.app.adslovin.helper.activities.ActivitiesStateHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplovinAppOpenHelperImpl_Factory implements Factory<ApplovinAppOpenHelperImpl> {
  private final Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider;

  /**
   * The controller's factory receives this same ActivitiesStateHelper type, so both the app-open
   * helper and the controller depend on it.
   */
  private final Provider<ActivitiesStateHelper> activitiesStateHelperProvider;

  public ApplovinAppOpenHelperImpl_Factory(
      Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider,
      Provider<ActivitiesStateHelper> activitiesStateHelperProvider) {
    this.applovinInitializationHelperProvider = applovinInitializationHelperProvider;
    this.activitiesStateHelperProvider = activitiesStateHelperProvider;
  }

  /**
   * The initialization helper is requested before the activities-state helper because Java
   * evaluates arguments left to right. If the first provider throws, the second is never asked.
   */
  @Override
  public ApplovinAppOpenHelperImpl get() {
    return newInstance(applovinInitializationHelperProvider.get(), activitiesStateHelperProvider.get());
  }

  /**
   * Both javax.inject providers are wrapped by Providers.asDaggerProvider before they are stored.
   */
  public static ApplovinAppOpenHelperImpl_Factory create(
      javax.inject.Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider,
      javax.inject.Provider<ActivitiesStateHelper> activitiesStateHelperProvider) {
    return new ApplovinAppOpenHelperImpl_Factory(Providers.asDaggerProvider(applovinInitializationHelperProvider), Providers.asDaggerProvider(activitiesStateHelperProvider));
  }

  public static ApplovinAppOpenHelperImpl_Factory create(
      Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider,
      Provider<ActivitiesStateHelper> activitiesStateHelperProvider) {
    return new ApplovinAppOpenHelperImpl_Factory(applovinInitializationHelperProvider, activitiesStateHelperProvider);
  }

  /**
   * The argument order matches the constructor: initialization helper first, then activities-state
   * helper.
   */
  public static ApplovinAppOpenHelperImpl newInstance(
      ApplovinInitializationHelper applovinInitializationHelper,
      ActivitiesStateHelper activitiesStateHelper) {
    return new ApplovinAppOpenHelperImpl(applovinInitializationHelper, activitiesStateHelper);
  }
}
