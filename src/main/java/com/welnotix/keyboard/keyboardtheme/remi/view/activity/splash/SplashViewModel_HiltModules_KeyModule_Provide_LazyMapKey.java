/*
 * Holds the class-name string used as the lazy map key for the provide entry; keepFieldType refers
 * to SplashViewModel by type only.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash;

public final class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SplashViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash.SplashViewModel";
}
