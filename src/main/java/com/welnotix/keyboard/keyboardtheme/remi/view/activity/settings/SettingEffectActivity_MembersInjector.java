/*
 * Fills the premium helper field of a SettingEffectActivity. injectMembers takes a helper from the
 * provider fixed at construction and passes it to a static setter that writes the field directly.
 * The two create overloads accept a Dagger or a javax.inject provider and build the same injector.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings;

import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SettingEffectActivity_MembersInjector implements MembersInjector<SettingEffectActivity> {
  private final Provider<PremiumHelper> premiumHelperProvider;

  public SettingEffectActivity_MembersInjector(Provider<PremiumHelper> premiumHelperProvider) {
    this.premiumHelperProvider = premiumHelperProvider;
  }

  public static MembersInjector<SettingEffectActivity> create(
      Provider<PremiumHelper> premiumHelperProvider) {
    return new SettingEffectActivity_MembersInjector(premiumHelperProvider);
  }

  public static MembersInjector<SettingEffectActivity> create(
      javax.inject.Provider<PremiumHelper> premiumHelperProvider) {
    return new SettingEffectActivity_MembersInjector(Providers.asDaggerProvider(premiumHelperProvider));
  }

  @Override
  public void injectMembers(SettingEffectActivity instance) {
    // A fresh get on every injection; whether activities share one helper depends on the
    // provider's scope.
    injectPremiumHelper(instance, premiumHelperProvider.get());
  }

  public static void injectPremiumHelper(SettingEffectActivity instance,
      PremiumHelper premiumHelper) {
    instance.premiumHelper = premiumHelper;
  }
}
