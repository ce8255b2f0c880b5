/*
 * Registers OnboardViewModel with Hilt through two map bindings under the same lazy class key.
 * BindsModule puts the view model into the map of ViewModel bindings, and KeyModule puts a true
 * value into a map of booleans.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OnboardViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two nested modules and is never
   * instantiated.
   */
  private OnboardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OnboardViewModel.class)
    public abstract ViewModel binds(OnboardViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OnboardViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
