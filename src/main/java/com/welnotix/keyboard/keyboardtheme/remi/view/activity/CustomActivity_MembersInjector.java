/*
 * Fills the premiumHelper and applovinController fields of an already constructed CustomActivity,
 * taking one value from each stored provider. Either create overload builds the injector; the
 * javax.inject version first adapts each argument with Providers.asDaggerProvider, so both stored
 * fields hold Dagger Provider objects. injectMembers calls the two static setters in a fixed
 * order, premium helper first. The setters write the activity's fields directly, so those fields
 * cannot be private.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity;

import com.welnotix.app.adslovin.ads.ApplovinController;
import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CustomActivity_MembersInjector implements MembersInjector<CustomActivity> {
  private final Provider<PremiumHelper> premiumHelperProvider;

  private final Provider<ApplovinController> applovinControllerProvider;

  public CustomActivity_MembersInjector(Provider<PremiumHelper> premiumHelperProvider,
      Provider<ApplovinController> applovinControllerProvider) {
    this.premiumHelperProvider = premiumHelperProvider;
    this.applovinControllerProvider = applovinControllerProvider;
  }

  public static MembersInjector<CustomActivity> create(
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<ApplovinController> applovinControllerProvider) {
    return new CustomActivity_MembersInjector(premiumHelperProvider, applovinControllerProvider);
  }

  public static MembersInjector<CustomActivity> create(
      javax.inject.Provider<PremiumHelper> premiumHelperProvider,
      javax.inject.Provider<ApplovinController> applovinControllerProvider) {
    return new CustomActivity_MembersInjector(Providers.asDaggerProvider(premiumHelperProvider), Providers.asDaggerProvider(applovinControllerProvider));
  }

  @Override
  public void injectMembers(CustomActivity instance) {
    // A fresh get is made on every injection, so whether two activities share one helper depends
    // on how the provider is scoped.
    injectPremiumHelper(instance, premiumHelperProvider.get());
    injectApplovinController(instance, applovinControllerProvider.get());
  }

  public static void injectPremiumHelper(CustomActivity instance, PremiumHelper premiumHelper) {
    instance.premiumHelper = premiumHelper;
  }

  public static void injectApplovinController(CustomActivity instance,
      ApplovinController applovinController) {
    instance.applovinController = applovinController;
  }
}
