/*
 * Same key string for the KeyModule entry: HomeViewModel's qualified name, plus a
 * HomeViewModel-typed field.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home.HomeViewModel";
}
