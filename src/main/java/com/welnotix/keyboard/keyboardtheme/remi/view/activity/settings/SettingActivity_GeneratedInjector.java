/*
 * Declares the hook through which a SettingActivity receives its injected dependencies.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings;

public interface SettingActivity_GeneratedInjector {
  void injectSettingActivity(SettingActivity settingActivity);
}
