/*
 * Fills the two injected fields of a ColorFragment from providers. injectMembers asks the
 * theme-applied helper provider and then the premium helper provider for a value, and writes each
 * straight into the fragment. One create overload takes Dagger's own provider type, and the other
 * takes javax.inject providers and adapts them first. The static setters assign the fields
 * directly, so those fields must stay non-private and reachable from this package.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment;

import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeAppliedHelper;
import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ColorFragment_MembersInjector implements MembersInjector<ColorFragment> {
  private final Provider<ThemeAppliedHelper> themeAppliedHelperProvider;

  private final Provider<PremiumHelper> premiumHelperProvider;

  // The constructor holds providers, not values, so values are drawn at injection time rather than
  // at construction.
  public ColorFragment_MembersInjector(Provider<ThemeAppliedHelper> themeAppliedHelperProvider,
      Provider<PremiumHelper> premiumHelperProvider) {
    this.themeAppliedHelperProvider = themeAppliedHelperProvider;
    this.premiumHelperProvider = premiumHelperProvider;
  }

  public static MembersInjector<ColorFragment> create(
      Provider<ThemeAppliedHelper> themeAppliedHelperProvider,
      Provider<PremiumHelper> premiumHelperProvider) {
    return new ColorFragment_MembersInjector(themeAppliedHelperProvider, premiumHelperProvider);
  }

  public static MembersInjector<ColorFragment> create(
      javax.inject.Provider<ThemeAppliedHelper> themeAppliedHelperProvider,
      javax.inject.Provider<PremiumHelper> premiumHelperProvider) {
    // Both javax.inject providers are wrapped, so the instance only ever holds Dagger providers.
    return new ColorFragment_MembersInjector(Providers.asDaggerProvider(themeAppliedHelperProvider), Providers.asDaggerProvider(premiumHelperProvider));
  }

  @Override
  public void injectMembers(ColorFragment instance) {
    // get() runs on every injection; whether the same object is returned depends on how the
    // provider's binding is scoped.
    injectThemeAppliedHelper(instance, themeAppliedHelperProvider.get());
    injectPremiumHelper(instance, premiumHelperProvider.get());
  }

  // Names the ColorFragment field this setter writes.
  @InjectedFieldSignature("com.welnotix.keyboard.keyboardtheme.remi.view.fragment.ColorFragment.themeAppliedHelper")
  public static void injectThemeAppliedHelper(ColorFragment instance,
      ThemeAppliedHelper themeAppliedHelper) {
    instance.themeAppliedHelper = themeAppliedHelper;
  }

  @InjectedFieldSignature("com.welnotix.keyboard.keyboardtheme.remi.view.fragment.ColorFragment.premiumHelper")
  public static void injectPremiumHelper(ColorFragment instance, PremiumHelper premiumHelper) {
    instance.premiumHelper = premiumHelper;
  }
}
