/*
 * Fills the applovinController field of a SplashActivity from a provider held since construction.
 * The two create overloads differ only in the provider type they accept: the javax one is wrapped
 * with Providers.asDaggerProvider first, so the field always holds the Dagger type. injectMembers
 * draws a value from the provider on every call and hands it to the static setter, which can also
 * be called on its own.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash;

import com.welnotix.app.adslovin.ads.ApplovinController;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ApplovinController> applovinControllerProvider;

  public SplashActivity_MembersInjector(Provider<ApplovinController> applovinControllerProvider) {
    this.applovinControllerProvider = applovinControllerProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<ApplovinController> applovinControllerProvider) {
    return new SplashActivity_MembersInjector(applovinControllerProvider);
  }

  public static MembersInjector<SplashActivity> create(
      javax.inject.Provider<ApplovinController> applovinControllerProvider) {
    return new SplashActivity_MembersInjector(Providers.asDaggerProvider(applovinControllerProvider));
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectApplovinController(instance, applovinControllerProvider.get());
  }

  /**
   * Assigns the field directly, so SplashActivity must keep that field non-private and reachable
   * from this package.
   */
  public static void injectApplovinController(SplashActivity instance,
      ApplovinController applovinController) {
    instance.applovinController = applovinController;
  }
}
