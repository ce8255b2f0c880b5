/*
 * Declares one void method that receives a HomeFragment to inject.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
