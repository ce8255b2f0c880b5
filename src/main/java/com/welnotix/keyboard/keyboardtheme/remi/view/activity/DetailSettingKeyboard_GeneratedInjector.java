/*
 * Declares one void method that receives a DetailSettingKeyboard to inject.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity;

public interface DetailSettingKeyboard_GeneratedInjector {
  void injectDetailSettingKeyboard(DetailSettingKeyboard detailSettingKeyboard);
}
