/*
 * Holds the fully qualified OnboardViewModel name used as the BindsModule lazy map key, plus a
 * field whose type ties that key to the class.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard;

public final class OnboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard.OnboardViewModel";

  static OnboardViewModel keepFieldType;
}
