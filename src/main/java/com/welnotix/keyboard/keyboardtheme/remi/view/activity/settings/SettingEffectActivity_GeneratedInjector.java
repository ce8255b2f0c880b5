/*
 * Declares the hook through which a SettingEffectActivity receives its injected dependencies.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings;

public interface SettingEffectActivity_GeneratedInjector {
  void injectSettingEffectActivity(SettingEffectActivity settingEffectActivity);
}
