/*
 * Exposes KeyModule's true map value as a Dagger factory. create returns one shared instance, and
 * get delegates to the static provide, which returns KeyModule's result.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard;

import dagger.internal.Factory;

public final class OnboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnboardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder is initialised only on first access to INSTANCE, giving a lazily created
   * single factory without locking code.
   */
  private static final class InstanceHolder {
    static final OnboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
