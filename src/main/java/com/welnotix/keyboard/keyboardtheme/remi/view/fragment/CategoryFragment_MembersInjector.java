/*
 * Fills the two injected fields of a CategoryFragment from providers. injectMembers asks each
 * provider for a value and writes it straight into the fragment, the ad controller first and the
 * theme-applied helper second. The static create overloads accept either Dagger's own provider
 * type or javax.inject providers, which are first adapted to Dagger's type. The static setters
 * assign the fields directly, so those fields must stay non-private and reachable from this
 * package.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment;

import com.welnotix.app.adslovin.ads.ApplovinController;
import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeAppliedHelper;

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
public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
  private final Provider<ApplovinController> applovinControllerProvider;

  private final Provider<ThemeAppliedHelper> themeAppliedHelperProvider;

  // The constructor holds providers, not values, so values are drawn at injection time rather than
  // at construction.
  public CategoryFragment_MembersInjector(Provider<ApplovinController> applovinControllerProvider,
      Provider<ThemeAppliedHelper> themeAppliedHelperProvider) {
    this.applovinControllerProvider = applovinControllerProvider;
    this.themeAppliedHelperProvider = themeAppliedHelperProvider;
  }

  public static MembersInjector<CategoryFragment> create(
      Provider<ApplovinController> applovinControllerProvider,
      Provider<ThemeAppliedHelper> themeAppliedHelperProvider) {
    return new CategoryFragment_MembersInjector(applovinControllerProvider, themeAppliedHelperProvider);
  }

  public static MembersInjector<CategoryFragment> create(
      javax.inject.Provider<ApplovinController> applovinControllerProvider,
      javax.inject.Provider<ThemeAppliedHelper> themeAppliedHelperProvider) {
    // Both javax.inject providers are wrapped, so the instance only ever holds Dagger providers.
    return new CategoryFragment_MembersInjector(Providers.asDaggerProvider(applovinControllerProvider), Providers.asDaggerProvider(themeAppliedHelperProvider));
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    // get() is called on every injection; whether the same object comes back each time depends on
    // how the provider's binding is scoped.
    injectApplovinController(instance, applovinControllerProvider.get());
    injectThemeAppliedHelper(instance, themeAppliedHelperProvider.get());
  }

  // Names the CategoryFragment field this setter writes.
  @InjectedFieldSignature("com.welnotix.keyboard.keyboardtheme.remi.view.fragment.CategoryFragment.applovinController")
  public static void injectApplovinController(CategoryFragment instance,
      ApplovinController applovinController) {
    instance.applovinController = applovinController;
  }

  @InjectedFieldSignature("com.welnotix.keyboard.keyboardtheme.remi.view.fragment.CategoryFragment.themeAppliedHelper")
  public static void injectThemeAppliedHelper(CategoryFragment instance,
      ThemeAppliedHelper themeAppliedHelper) {
    instance.themeAppliedHelper = themeAppliedHelper;
  }
}
