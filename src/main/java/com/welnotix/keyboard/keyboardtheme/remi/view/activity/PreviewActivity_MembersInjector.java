/*
 * Sets the themeAppliedHelper field of a PreviewActivity from one stored provider. Either create
 * overload yields the injector; the javax.inject version first adapts its argument with
 * Providers.asDaggerProvider. injectMembers asks the provider for a value on each call and passes
 * it to the static setter, which writes the field directly, so that field must not be private.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity;

import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeAppliedHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PreviewActivity_MembersInjector implements MembersInjector<PreviewActivity> {
  private final Provider<ThemeAppliedHelper> themeAppliedHelperProvider;

  public PreviewActivity_MembersInjector(
      Provider<ThemeAppliedHelper> themeAppliedHelperProvider) {
    this.themeAppliedHelperProvider = themeAppliedHelperProvider;
  }

  public static MembersInjector<PreviewActivity> create(
      Provider<ThemeAppliedHelper> themeAppliedHelperProvider) {
    return new PreviewActivity_MembersInjector(themeAppliedHelperProvider);
  }

  public static MembersInjector<PreviewActivity> create(
      javax.inject.Provider<ThemeAppliedHelper> themeAppliedHelperProvider) {
    return new PreviewActivity_MembersInjector(Providers.asDaggerProvider(themeAppliedHelperProvider));
  }

  @Override
  public void injectMembers(PreviewActivity instance) {
    // There is no null check; whatever get returns is stored.
    injectThemeAppliedHelper(instance, themeAppliedHelperProvider.get());
  }

  public static void injectThemeAppliedHelper(PreviewActivity instance,
      ThemeAppliedHelper themeAppliedHelper) {
    instance.themeAppliedHelper = themeAppliedHelper;
  }
}
