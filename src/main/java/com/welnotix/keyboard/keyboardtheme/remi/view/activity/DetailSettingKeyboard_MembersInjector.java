/*
 * Sets three fields on an existing DetailSettingKeyboard, themeAppliedHelper, premiumHelper and
 * applovinController, each from its own provider. Both create overloads return the same injector;
 * the javax.inject one wraps each argument with Providers.asDaggerProvider first, so all three
 * stored fields are Dagger Provider objects. injectMembers takes one value per provider on each
 * call and hands it to the matching static setter, in the order theme helper, premium helper,
 * controller. Because the setters assign the fields directly, those fields in
 * DetailSettingKeyboard cannot be private.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity;

import com.welnotix.app.adslovin.ads.ApplovinController;
import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeAppliedHelper;
import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DetailSettingKeyboard_MembersInjector implements MembersInjector<DetailSettingKeyboard> {
  private final Provider<ThemeAppliedHelper> themeAppliedHelperProvider;

  private final Provider<PremiumHelper> premiumHelperProvider;

  private final Provider<ApplovinController> applovinControllerProvider;

  public DetailSettingKeyboard_MembersInjector(
      Provider<ThemeAppliedHelper> themeAppliedHelperProvider,
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<ApplovinController> applovinControllerProvider) {
    this.themeAppliedHelperProvider = themeAppliedHelperProvider;
    this.premiumHelperProvider = premiumHelperProvider;
    this.applovinControllerProvider = applovinControllerProvider;
  }

  public static MembersInjector<DetailSettingKeyboard> create(
      Provider<ThemeAppliedHelper> themeAppliedHelperProvider,
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<ApplovinController> applovinControllerProvider) {
    return new DetailSettingKeyboard_MembersInjector(themeAppliedHelperProvider, premiumHelperProvider, applovinControllerProvider);
  }

  public static MembersInjector<DetailSettingKeyboard> create(
      javax.inject.Provider<ThemeAppliedHelper> themeAppliedHelperProvider,
      javax.inject.Provider<PremiumHelper> premiumHelperProvider,
      javax.inject.Provider<ApplovinController> applovinControllerProvider) {
    // Each wrapped provider goes to the constructor slot of the same type, keeping the theme,
    // premium, controller order used throughout this class.
    return new DetailSettingKeyboard_MembersInjector(Providers.asDaggerProvider(themeAppliedHelperProvider), Providers.asDaggerProvider(premiumHelperProvider), Providers.asDaggerProvider(applovinControllerProvider));
  }

  @Override
  public void injectMembers(DetailSettingKeyboard instance) {
    // Values are fetched per injection, so with an unscoped provider two activities would each
    // receive a separate helper object.
    injectThemeAppliedHelper(instance, themeAppliedHelperProvider.get());
    injectPremiumHelper(instance, premiumHelperProvider.get());
    injectApplovinController(instance, applovinControllerProvider.get());
  }

  public static void injectThemeAppliedHelper(DetailSettingKeyboard instance,
      ThemeAppliedHelper themeAppliedHelper) {
    instance.themeAppliedHelper = themeAppliedHelper;
  }

  public static void injectPremiumHelper(DetailSettingKeyboard instance,
      PremiumHelper premiumHelper) {
    instance.premiumHelper = premiumHelper;
  }

  public static void injectApplovinController(DetailSettingKeyboard instance,
      ApplovinController applovinController) {
    instance.applovinController = applovinController;
  }
}
