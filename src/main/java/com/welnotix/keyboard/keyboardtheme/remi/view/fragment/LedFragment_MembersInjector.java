/*
 * Fills the two helper fields of a LedFragment from providers. Each injectMembers call asks each
 * provider for one value and writes it straight into the fragment's fields, so those fields must
 * be reachable from this package.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment;

import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeAppliedHelper;
import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LedFragment_MembersInjector implements MembersInjector<LedFragment> {
  private final Provider<ThemeAppliedHelper> themeAppliedHelperProvider;

  private final Provider<PremiumHelper> premiumHelperProvider;

  public LedFragment_MembersInjector(Provider<ThemeAppliedHelper> themeAppliedHelperProvider,
      Provider<PremiumHelper> premiumHelperProvider) {
    this.themeAppliedHelperProvider = themeAppliedHelperProvider;
    this.premiumHelperProvider = premiumHelperProvider;
  }

  public static MembersInjector<LedFragment> create(
      Provider<ThemeAppliedHelper> themeAppliedHelperProvider,
      Provider<PremiumHelper> premiumHelperProvider) {
    return new LedFragment_MembersInjector(themeAppliedHelperProvider, premiumHelperProvider);
  }

  /**
   * Accepts javax.inject providers and wraps each one as a Dagger provider, so both create
   * overloads build the same kind of injector.
   */
  public static MembersInjector<LedFragment> create(
      javax.inject.Provider<ThemeAppliedHelper> themeAppliedHelperProvider,
      javax.inject.Provider<PremiumHelper> premiumHelperProvider) {
    return new LedFragment_MembersInjector(Providers.asDaggerProvider(themeAppliedHelperProvider), Providers.asDaggerProvider(premiumHelperProvider));
  }

  @Override
  public void injectMembers(LedFragment instance) {
    // Provider.get is called on every injection, so whether two fragments share one helper depends
    // on how the provider was bound.
    injectThemeAppliedHelper(instance, themeAppliedHelperProvider.get());
    injectPremiumHelper(instance, premiumHelperProvider.get());
  }

  public static void injectThemeAppliedHelper(LedFragment instance,
      ThemeAppliedHelper themeAppliedHelper) {
    instance.themeAppliedHelper = themeAppliedHelper;
  }

  public static void injectPremiumHelper(LedFragment instance, PremiumHelper premiumHelper) {
    instance.premiumHelper = premiumHelper;
  }
}
