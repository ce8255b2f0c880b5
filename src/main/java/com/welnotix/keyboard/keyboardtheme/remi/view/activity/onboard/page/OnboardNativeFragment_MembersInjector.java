/*
 * Fills the ads controller field of an OnboardNativeFragment. injectMembers takes a controller
 * from the provider fixed at construction and passes it to a static setter that assigns the field
 * directly. The two create overloads accept a Dagger or a javax.inject provider and build the same
 * injector.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard.page;

import com.welnotix.app.adslovin.ads.ApplovinController;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OnboardNativeFragment_MembersInjector implements MembersInjector<OnboardNativeFragment> {
  private final Provider<ApplovinController> applovinControllerProvider;

  public OnboardNativeFragment_MembersInjector(
      Provider<ApplovinController> applovinControllerProvider) {
    this.applovinControllerProvider = applovinControllerProvider;
  }

  public static MembersInjector<OnboardNativeFragment> create(
      Provider<ApplovinController> applovinControllerProvider) {
    return new OnboardNativeFragment_MembersInjector(applovinControllerProvider);
  }

  public static MembersInjector<OnboardNativeFragment> create(
      javax.inject.Provider<ApplovinController> applovinControllerProvider) {
    return new OnboardNativeFragment_MembersInjector(Providers.asDaggerProvider(applovinControllerProvider));
  }

  @Override
  public void injectMembers(OnboardNativeFragment instance) {
    // A fresh get on every call; whether fragments share one controller depends on the provider's
    // scope.
    injectApplovinController(instance, applovinControllerProvider.get());
  }

  public static void injectApplovinController(OnboardNativeFragment instance,
      ApplovinController applovinController) {
    instance.applovinController = applovinController;
  }
}
