/*
 * Single-method interface through which an injector fills CustomActivity's dependencies.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity;

public interface CustomActivity_GeneratedInjector {
  void injectCustomActivity(CustomActivity activity);
}
