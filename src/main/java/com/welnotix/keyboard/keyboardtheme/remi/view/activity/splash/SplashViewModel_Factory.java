/*
 * Builds SplashViewModel instances from two providers, one for ISharePreference and one for
 * ApplovinController. get() pulls a value from each provider in constructor order and passes both
 * to newInstance, the one place in this class that calls the view model's constructor. The create
 * overloads accept either javax or Dagger providers; javax ones are adapted with
 * Providers.asDaggerProvider so the fields hold a single provider type.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash;

import com.welnotix.app.adslovin.ads.ApplovinController;
import com.welnotix.app.data.sharePreference.ISharePreference;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<ISharePreference> iSharePreferenceProvider;

  private final Provider<ApplovinController> applovinControllerProvider;

  public SplashViewModel_Factory(Provider<ISharePreference> iSharePreferenceProvider,
      Provider<ApplovinController> applovinControllerProvider) {
    this.iSharePreferenceProvider = iSharePreferenceProvider;
    this.applovinControllerProvider = applovinControllerProvider;
  }

  @Override
  public SplashViewModel get() {
    // Each call draws from both providers again, so whether instances are shared depends on how
    // those providers are scoped.
    return newInstance(iSharePreferenceProvider.get(), applovinControllerProvider.get());
  }

  public static SplashViewModel_Factory create(
      javax.inject.Provider<ISharePreference> iSharePreferenceProvider,
      javax.inject.Provider<ApplovinController> applovinControllerProvider) {
    return new SplashViewModel_Factory(Providers.asDaggerProvider(iSharePreferenceProvider), Providers.asDaggerProvider(applovinControllerProvider));
  }

  public static SplashViewModel_Factory create(
      Provider<ISharePreference> iSharePreferenceProvider,
      Provider<ApplovinController> applovinControllerProvider) {
    return new SplashViewModel_Factory(iSharePreferenceProvider, applovinControllerProvider);
  }

  public static SplashViewModel newInstance(ISharePreference iSharePreference,
      ApplovinController applovinController) {
    return new SplashViewModel(iSharePreference, applovinController);
  }
}
