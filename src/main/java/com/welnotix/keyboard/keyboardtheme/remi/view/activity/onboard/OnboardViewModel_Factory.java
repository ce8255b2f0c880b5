/*
 * Builds OnboardViewModel instances, taking the ads controller from a provider on each get. The
 * two create overloads accept either a Dagger or a javax.inject provider and yield the same
 * factory. newInstance is the plain constructor call for callers that already hold a controller.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard;

import com.welnotix.app.adslovin.ads.ApplovinController;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OnboardViewModel_Factory implements Factory<OnboardViewModel> {
  private final Provider<ApplovinController> applovinControllerProvider;

  public OnboardViewModel_Factory(Provider<ApplovinController> applovinControllerProvider) {
    this.applovinControllerProvider = applovinControllerProvider;
  }

  @Override
  public OnboardViewModel get() {
    // Asks the provider again on every call, so each new view model gets whatever controller the
    // provider supplies at that moment.
    return newInstance(applovinControllerProvider.get());
  }

  public static OnboardViewModel_Factory create(
      javax.inject.Provider<ApplovinController> applovinControllerProvider) {
    return new OnboardViewModel_Factory(Providers.asDaggerProvider(applovinControllerProvider));
  }

  public static OnboardViewModel_Factory create(
      Provider<ApplovinController> applovinControllerProvider) {
    return new OnboardViewModel_Factory(applovinControllerProvider);
  }

  public static OnboardViewModel newInstance(ApplovinController applovinController) {
    return new OnboardViewModel(applovinController);
  }
}
