/*
 * Populates an ApplyColorThemeDialog's applovinController and premiumHelper fields from two
 * providers captured at construction. injectMembers fetches from each provider on every call,
 * controller first and then helper, and writes the values through static setters that can also be
 * used alone. The javax create overload wraps both providers with Providers.asDaggerProvider so
 * the stored fields share one provider type.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog;

import com.welnotix.app.adslovin.ads.ApplovinController;
import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplyColorThemeDialog_MembersInjector implements MembersInjector<ApplyColorThemeDialog> {
  private final Provider<ApplovinController> applovinControllerProvider;

  private final Provider<PremiumHelper> premiumHelperProvider;

  public ApplyColorThemeDialog_MembersInjector(
          Provider<ApplovinController> applovinControllerProvider,
      Provider<PremiumHelper> premiumHelperProvider) {
    this.applovinControllerProvider = applovinControllerProvider;
    this.premiumHelperProvider = premiumHelperProvider;
  }

  public static MembersInjector<ApplyColorThemeDialog> create(
          Provider<ApplovinController> applovinControllerProvider,
      Provider<PremiumHelper> premiumHelperProvider) {
    return new ApplyColorThemeDialog_MembersInjector(applovinControllerProvider, premiumHelperProvider);
  }

  public static MembersInjector<ApplyColorThemeDialog> create(
          javax.inject.Provider<ApplovinController> applovinControllerProvider,
          javax.inject.Provider<PremiumHelper> premiumHelperProvider) {
    return new ApplyColorThemeDialog_MembersInjector(Providers.asDaggerProvider(applovinControllerProvider), Providers.asDaggerProvider(premiumHelperProvider));
  }

  @Override
  public void injectMembers(ApplyColorThemeDialog instance) {
    injectApplovinController(instance, applovinControllerProvider.get());
    injectPremiumHelper(instance, premiumHelperProvider.get());
  }

  /**
   * Direct field assignment: the dialog's field must be non-private and visible from this package.
   */
  public static void injectApplovinController(ApplyColorThemeDialog instance,
      ApplovinController applovinController) {
    instance.applovinController = applovinController;
  }

  /**
   * Same direct write as the controller setter; whatever the caller passes, including null, is
   * stored unchanged.
   */
  public static void injectPremiumHelper(ApplyColorThemeDialog instance,
      PremiumHelper premiumHelper) {
    instance.premiumHelper = premiumHelper;
  }
}
