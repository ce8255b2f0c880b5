/*
 * Holds two Dagger modules keyed by MainViewModel.class: KeyModule contributes a boolean true
 * under that key and BindsModule maps the key to MainViewModel as a ViewModel. Private
 * constructors prevent creating the holder or either module.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Dagger modules that register MainViewModel in the view model maps.
 */
public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    public abstract ViewModel binds(MainViewModel vm);
  }
}
