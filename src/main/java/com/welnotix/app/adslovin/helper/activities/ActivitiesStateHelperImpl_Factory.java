/*
 * Supplies ActivitiesStateHelperImpl objects to Dagger. On each get() it reads a Context from the
 * stored provider and passes it to newInstance, which calls the constructor.
 */
package com.welnotix.app.adslovin.helper.activities;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ActivitiesStateHelperImpl_Factory implements Factory<ActivitiesStateHelperImpl> {
  private final Provider<Context> contextProvider;

  public ActivitiesStateHelperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivitiesStateHelperImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ActivitiesStateHelperImpl_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    // A javax.inject provider is adapted with Providers.asDaggerProvider, so both create overloads
    // end up holding the same Dagger Provider type.
    return new ActivitiesStateHelperImpl_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static ActivitiesStateHelperImpl_Factory create(Provider<Context> contextProvider) {
    return new ActivitiesStateHelperImpl_Factory(contextProvider);
  }

  public static ActivitiesStateHelperImpl newInstance(Context context) {
    return new ActivitiesStateHelperImpl(context);
  }
}
