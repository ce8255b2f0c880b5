/*
 * Builds ApplovinControllerImpl objects from seven dependencies, each held as a provider. The
 * constructor only stores the providers. get() asks every provider for a value and hands the seven
 * results to newInstance, which calls the controller's constructor. The two static create
 * overloads build the factory from either javax.inject or Dagger providers, wrapping the former
 * through Providers.asDaggerProvider. Only the stored providers persist between calls, so each
 * get() constructs a new controller.
 */
package com.welnotix.app.adslovin.ads;

import com.welnotix.app.adslovin.ads.helpers.banner.ApplovinBannerHelper;
import com.welnotix.app.adslovin.ads.helpers.initialization.ApplovinInitializationHelper;
import com.welnotix.app.adslovin.ads.helpers.interstitial.ApplovinInterstitialHelper;
import com.welnotix.app.adslovin.ads.helpers.nativead.ApplovinNativeHelper;
import com.welnotix.app.adslovin.ads.helpers.open.ApplovinAppOpenHelper;
import com.welnotix.app.adslovin.ads.helpers.rawarded.ApplovinRewardedHelper;
import com.welnotix.app.adslovin.helper.activities.ActivitiesStateHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplovinControllerImpl_Factory implements Factory<ApplovinControllerImpl> {
  /**
   * The app-open helper's factory also takes this ActivitiesStateHelper type, so both the
   * controller and that helper depend on it.
   */
  private final Provider<ActivitiesStateHelper> activitiesStateHelperProvider;

  /**
   * The banner, interstitial, native and app-open helper factories also take this initialization
   * helper type, alongside the controller itself.
   */
  private final Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider;

  /**
   * The banner through app-open providers are declared in the controller constructor's argument
   * order, and get() passes them in that order.
   */
  private final Provider<ApplovinBannerHelper> applovinBannerHelperProvider;

  private final Provider<ApplovinInterstitialHelper> applovinInterstitialHelperProvider;

  private final Provider<ApplovinNativeHelper> applovinNativeHelperProvider;

  private final Provider<ApplovinRewardedHelper> applovinRewardedHelperProvider;

  private final Provider<ApplovinAppOpenHelper> applovinAppOpenHelperProvider;

  /**
   * Stores the providers without null checks, so a null provider fails with a NullPointerException
   * only when get() dereferences it.
   */
  public ApplovinControllerImpl_Factory(
      Provider<ActivitiesStateHelper> activitiesStateHelperProvider,
      Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider,
      Provider<ApplovinBannerHelper> applovinBannerHelperProvider,
      Provider<ApplovinInterstitialHelper> applovinInterstitialHelperProvider,
      Provider<ApplovinNativeHelper> applovinNativeHelperProvider,
      Provider<ApplovinRewardedHelper> applovinRewardedHelperProvider,
      Provider<ApplovinAppOpenHelper> applovinAppOpenHelperProvider) {
    this.activitiesStateHelperProvider = activitiesStateHelperProvider;
    this.applovinInitializationHelperProvider = applovinInitializationHelperProvider;
    this.applovinBannerHelperProvider = applovinBannerHelperProvider;
    this.applovinInterstitialHelperProvider = applovinInterstitialHelperProvider;
    this.applovinNativeHelperProvider = applovinNativeHelperProvider;
    this.applovinRewardedHelperProvider = applovinRewardedHelperProvider;
    this.applovinAppOpenHelperProvider = applovinAppOpenHelperProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in field order, from
   * activities state through app open. If one provider throws, construction stops before later
   * providers are asked.
   */
  @Override
  public ApplovinControllerImpl get() {
    return newInstance(activitiesStateHelperProvider.get(), applovinInitializationHelperProvider.get(), applovinBannerHelperProvider.get(), applovinInterstitialHelperProvider.get(), applovinNativeHelperProvider.get(), applovinRewardedHelperProvider.get(), applovinAppOpenHelperProvider.get());
  }

  /**
   * Each javax.inject provider is wrapped by Providers.asDaggerProvider, so the factory only ever
   * stores the Dagger Provider type.
   */
  public static ApplovinControllerImpl_Factory create(
      javax.inject.Provider<ActivitiesStateHelper> activitiesStateHelperProvider,
      javax.inject.Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider,
      javax.inject.Provider<ApplovinBannerHelper> applovinBannerHelperProvider,
      javax.inject.Provider<ApplovinInterstitialHelper> applovinInterstitialHelperProvider,
      javax.inject.Provider<ApplovinNativeHelper> applovinNativeHelperProvider,
      javax.inject.Provider<ApplovinRewardedHelper> applovinRewardedHelperProvider,
      javax.inject.Provider<ApplovinAppOpenHelper> applovinAppOpenHelperProvider) {
    return new ApplovinControllerImpl_Factory(Providers.asDaggerProvider(activitiesStateHelperProvider), Providers.asDaggerProvider(applovinInitializationHelperProvider), Providers.asDaggerProvider(applovinBannerHelperProvider), Providers.asDaggerProvider(applovinInterstitialHelperProvider), Providers.asDaggerProvider(applovinNativeHelperProvider), Providers.asDaggerProvider(applovinRewardedHelperProvider), Providers.asDaggerProvider(applovinAppOpenHelperProvider));
  }

  /**
   * For callers that already hold Dagger providers, which are stored as given without wrapping.
   */
  public static ApplovinControllerImpl_Factory create(
      Provider<ActivitiesStateHelper> activitiesStateHelperProvider,
      Provider<ApplovinInitializationHelper> applovinInitializationHelperProvider,
      Provider<ApplovinBannerHelper> applovinBannerHelperProvider,
      Provider<ApplovinInterstitialHelper> applovinInterstitialHelperProvider,
      Provider<ApplovinNativeHelper> applovinNativeHelperProvider,
      Provider<ApplovinRewardedHelper> applovinRewardedHelperProvider,
      Provider<ApplovinAppOpenHelper> applovinAppOpenHelperProvider) {
    return new ApplovinControllerImpl_Factory(activitiesStateHelperProvider, applovinInitializationHelperProvider, applovinBannerHelperProvider, applovinInterstitialHelperProvider, applovinNativeHelperProvider, applovinRewardedHelperProvider, applovinAppOpenHelperProvider);
  }

  /**
   * Constructs the controller directly from ready instances without any provider. get() routes
   * through here, so both paths share one constructor call.
   */
  public static ApplovinControllerImpl newInstance(ActivitiesStateHelper activitiesStateHelper,
      ApplovinInitializationHelper applovinInitializationHelper,
      ApplovinBannerHelper applovinBannerHelper,
      ApplovinInterstitialHelper applovinInterstitialHelper,
      ApplovinNativeHelper applovinNativeHelper, ApplovinRewardedHelper applovinRewardedHelper,
      ApplovinAppOpenHelper applovinAppOpenHelper) {
    return new ApplovinControllerImpl(activitiesStateHelper, applovinInitializationHelper, applovinBannerHelper, applovinInterstitialHelper, applovinNativeHelper, applovinRewardedHelper, applovinAppOpenHelper);
  }
}
