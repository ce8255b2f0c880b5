/*
 * Builds a MainViewModel by passing it a PremiumHelper drawn from the stored provider. get
 * resolves the helper anew on each call and delegates to newInstance, the only place here that
 * calls the constructor. The two create overloads differ only in provider type; the javax.inject
 * one is adapted with Providers.asDaggerProvider.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main;

import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<PremiumHelper> premiumHelperProvider;

  public MainViewModel_Factory(Provider<PremiumHelper> premiumHelperProvider) {
    this.premiumHelperProvider = premiumHelperProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(premiumHelperProvider.get());
  }

  public static MainViewModel_Factory create(
      javax.inject.Provider<PremiumHelper> premiumHelperProvider) {
    return new MainViewModel_Factory(Providers.asDaggerProvider(premiumHelperProvider));
  }

  public static MainViewModel_Factory create(Provider<PremiumHelper> premiumHelperProvider) {
    return new MainViewModel_Factory(premiumHelperProvider);
  }

  public static MainViewModel newInstance(PremiumHelper premiumHelper) {
    return new MainViewModel(premiumHelper);
  }
}
