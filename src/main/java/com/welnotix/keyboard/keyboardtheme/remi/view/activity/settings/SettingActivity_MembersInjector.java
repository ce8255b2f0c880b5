/*
 * Fills two fields of a SettingActivity, the ads controller and the premium helper. injectMembers
 * pulls one value from each provider, controller first, and hands it to a static setter that
 * writes the field directly, so those fields cannot be private. Both create overloads produce the
 * same injector; the javax.inject one wraps its providers as Dagger providers first.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings;

import com.welnotix.app.adslovin.ads.ApplovinController;
import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<ApplovinController> applovinControllerProvider;

  private final Provider<PremiumHelper> premiumHelperProvider;

  public SettingActivity_MembersInjector(Provider<ApplovinController> applovinControllerProvider,
      Provider<PremiumHelper> premiumHelperProvider) {
    this.applovinControllerProvider = applovinControllerProvider;
    this.premiumHelperProvider = premiumHelperProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<ApplovinController> applovinControllerProvider,
      Provider<PremiumHelper> premiumHelperProvider) {
    return new SettingActivity_MembersInjector(applovinControllerProvider, premiumHelperProvider);
  }

  /**
   * Overload for javax.inject providers; each is wrapped, then passed to the same constructor.
   */
  public static MembersInjector<SettingActivity> create(
      javax.inject.Provider<ApplovinController> applovinControllerProvider,
      javax.inject.Provider<PremiumHelper> premiumHelperProvider) {
    return new SettingActivity_MembersInjector(Providers.asDaggerProvider(applovinControllerProvider), Providers.asDaggerProvider(premiumHelperProvider));
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // Each provider is queried on every injection, so sharing across activities depends on the
    // providers' scope.
    injectApplovinController(instance, applovinControllerProvider.get());
    injectPremiumHelper(instance, premiumHelperProvider.get());
  }

  public static void injectApplovinController(SettingActivity instance,
      ApplovinController applovinController) {
    instance.applovinController = applovinController;
  }

  /**
   * Static so a caller holding a helper can set the field without a provider.
   */
  public static void injectPremiumHelper(SettingActivity instance, PremiumHelper premiumHelper) {
    instance.premiumHelper = premiumHelper;
  }
}
