/*
 * Sets the applovinController field of a MainActivity from a single provider. create accepts
 * either Dagger's Provider or javax.inject.Provider, converting the latter through
 * Providers.asDaggerProvider, and both return the same injector type. Each injectMembers call
 * draws one value and assigns it through the static setter, which other code can also call
 * directly to set the field without a provider.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main;

import com.welnotix.app.adslovin.ads.ApplovinController;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ApplovinController> applovinControllerProvider;

  public MainActivity_MembersInjector(Provider<ApplovinController> applovinControllerProvider) {
    this.applovinControllerProvider = applovinControllerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ApplovinController> applovinControllerProvider) {
    return new MainActivity_MembersInjector(applovinControllerProvider);
  }

  public static MembersInjector<MainActivity> create(
      javax.inject.Provider<ApplovinController> applovinControllerProvider) {
    return new MainActivity_MembersInjector(Providers.asDaggerProvider(applovinControllerProvider));
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectApplovinController(instance, applovinControllerProvider.get());
  }

  public static void injectApplovinController(MainActivity instance,
      ApplovinController applovinController) {
    instance.applovinController = applovinController;
  }
}
