/*
 * Builds a HomeViewModel around a ThemeAppliedHelper. get fetches the helper from the stored
 * provider on every call and hands it to newInstance, the one place the constructor runs, so code
 * that already holds a helper can call newInstance without a provider. create comes in two forms;
 * the javax.inject form wraps its argument with Providers.asDaggerProvider before storing it.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home;

import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeAppliedHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<ThemeAppliedHelper> themeAppliedHelperProvider;

  public HomeViewModel_Factory(Provider<ThemeAppliedHelper> themeAppliedHelperProvider) {
    this.themeAppliedHelperProvider = themeAppliedHelperProvider;
  }

  @Override
  public HomeViewModel get() {
    return newInstance(themeAppliedHelperProvider.get());
  }

  public static HomeViewModel_Factory create(
      javax.inject.Provider<ThemeAppliedHelper> themeAppliedHelperProvider) {
    return new HomeViewModel_Factory(Providers.asDaggerProvider(themeAppliedHelperProvider));
  }

  public static HomeViewModel_Factory create(
      Provider<ThemeAppliedHelper> themeAppliedHelperProvider) {
    return new HomeViewModel_Factory(themeAppliedHelperProvider);
  }

  public static HomeViewModel newInstance(ThemeAppliedHelper themeAppliedHelper) {
    return new HomeViewModel(themeAppliedHelper);
  }
}
