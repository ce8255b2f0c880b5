/*
 * Fills the injectable fields of an OnboardActivity from two Dagger providers that are fixed at
 * construction and reused for every instance. injectMembers asks each provider for a value and
 * passes it to a static setter, the preference store first and then the ads controller. Each
 * setter writes the activity's field directly, so those fields cannot be private. The two create
 * overloads build the same injector; the javax.inject one wraps its providers first.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard;

import com.welnotix.app.adslovin.ads.ApplovinController;
import com.welnotix.app.data.sharePreference.ISharePreference;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OnboardActivity_MembersInjector implements MembersInjector<OnboardActivity> {
  private final Provider<ISharePreference> iSharePreferenceProvider;

  private final Provider<ApplovinController> applovinControllerProvider;

  public OnboardActivity_MembersInjector(Provider<ISharePreference> iSharePreferenceProvider,
      Provider<ApplovinController> applovinControllerProvider) {
    this.iSharePreferenceProvider = iSharePreferenceProvider;
    this.applovinControllerProvider = applovinControllerProvider;
  }

  public static MembersInjector<OnboardActivity> create(
      Provider<ISharePreference> iSharePreferenceProvider,
      Provider<ApplovinController> applovinControllerProvider) {
    return new OnboardActivity_MembersInjector(iSharePreferenceProvider, applovinControllerProvider);
  }

  /**
   * Overload for javax.inject providers: each one is wrapped as a Dagger provider, so both entry
   * points end in the same constructor.
   */
  public static MembersInjector<OnboardActivity> create(
      javax.inject.Provider<ISharePreference> iSharePreferenceProvider,
      javax.inject.Provider<ApplovinController> applovinControllerProvider) {
    return new OnboardActivity_MembersInjector(Providers.asDaggerProvider(iSharePreferenceProvider), Providers.asDaggerProvider(applovinControllerProvider));
  }

  @Override
  public void injectMembers(OnboardActivity instance) {
    // A fresh get happens on every call, so whether activities share these objects depends on the
    // providers' scope.
    injectISharePreference(instance, iSharePreferenceProvider.get());
    injectApplovinController(instance, applovinControllerProvider.get());
  }

  /**
   * Static so a caller that already holds a value can set the field without going through a
   * provider.
   */
  public static void injectISharePreference(OnboardActivity instance,
      ISharePreference iSharePreference) {
    instance.iSharePreference = iSharePreference;
  }

  public static void injectApplovinController(OnboardActivity instance,
      ApplovinController applovinController) {
    instance.applovinController = applovinController;
  }
}
