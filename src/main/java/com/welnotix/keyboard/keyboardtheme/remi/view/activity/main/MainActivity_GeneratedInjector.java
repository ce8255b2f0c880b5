/*
 * Declares one void method that receives a MainActivity to inject.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
