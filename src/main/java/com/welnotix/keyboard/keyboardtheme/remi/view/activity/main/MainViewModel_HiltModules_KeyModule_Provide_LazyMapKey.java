/*
 * Same key string for the KeyModule entry: MainViewModel's qualified name, plus a
 * MainViewModel-typed field.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainViewModel keepFieldType;

  public static String lazyClassKeyName = "com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.MainViewModel";
}
