/*
 * Fills three fields of an ApplyThemeDialog, premiumHelper, themeAppliedHelper and
 * applovinController, from providers fixed at construction. The constructor and both create
 * overloads take the providers in that same order, and because each provider has a distinct type
 * argument, passing them in the wrong order fails to compile. injectMembers fetches one value per
 * provider on each call and routes it through a per-field static setter; those setters can also
 * set a single field on their own.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog;

import com.welnotix.app.adslovin.ads.ApplovinController;
import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeAppliedHelper;
import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplyThemeDialog_MembersInjector implements MembersInjector<ApplyThemeDialog> {
  private final Provider<PremiumHelper> premiumHelperProvider;

  private final Provider<ThemeAppliedHelper> themeAppliedHelperProvider;

  private final Provider<ApplovinController> applovinControllerProvider;

  public ApplyThemeDialog_MembersInjector(Provider<PremiumHelper> premiumHelperProvider,
      Provider<ThemeAppliedHelper> themeAppliedHelperProvider,
      Provider<ApplovinController> applovinControllerProvider) {
    this.premiumHelperProvider = premiumHelperProvider;
    this.themeAppliedHelperProvider = themeAppliedHelperProvider;
    this.applovinControllerProvider = applovinControllerProvider;
  }

  public static MembersInjector<ApplyThemeDialog> create(
          Provider<PremiumHelper> premiumHelperProvider,
          Provider<ThemeAppliedHelper> themeAppliedHelperProvider,
          Provider<ApplovinController> applovinControllerProvider
          ) {
    return new ApplyThemeDialog_MembersInjector(premiumHelperProvider,
            themeAppliedHelperProvider, applovinControllerProvider);
  }

  public static MembersInjector<ApplyThemeDialog> create(
          javax.inject.Provider<PremiumHelper> premiumHelperProvider,
          javax.inject.Provider<ThemeAppliedHelper> themeAppliedHelperProvider,
          javax.inject.Provider<ApplovinController> applovinControllerProvider) {
    // javax providers are adapted with Providers.asDaggerProvider so the constructor only ever
    // sees the Dagger Provider type.
    return new ApplyThemeDialog_MembersInjector(Providers.asDaggerProvider(premiumHelperProvider),
            Providers.asDaggerProvider(themeAppliedHelperProvider),
            Providers.asDaggerProvider(applovinControllerProvider));
  }

  @Override
  public void injectMembers(ApplyThemeDialog instance) {
    // Values are fetched and assigned in field declaration order: premium helper, applied-theme
    // helper, then controller.
    injectPremiumHelper(instance, premiumHelperProvider.get());
    injectThemeAppliedHelper(instance, themeAppliedHelperProvider.get());
    injectApplovinController(instance, applovinControllerProvider.get());
  }

  /**
   * Each setter writes the dialog's field directly, so those fields must stay non-private and
   * reachable from this package.
   */
  public static void injectPremiumHelper(ApplyThemeDialog instance, PremiumHelper premiumHelper) {
    instance.premiumHelper = premiumHelper;
  }

  public static void injectThemeAppliedHelper(ApplyThemeDialog instance,
      ThemeAppliedHelper themeAppliedHelper) {
    instance.themeAppliedHelper = themeAppliedHelper;
  }

  public static void injectApplovinController(ApplyThemeDialog instance,
      ApplovinController applovinController) {
    instance.applovinController = applovinController;
  }
}
