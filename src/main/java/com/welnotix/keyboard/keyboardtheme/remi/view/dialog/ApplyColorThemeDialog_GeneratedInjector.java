/*
 * Declares the one method through which an ApplyColorThemeDialog receives its injected members.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog;

public interface ApplyColorThemeDialog_GeneratedInjector {
  void injectApplyColorThemeDialog(ApplyColorThemeDialog applyColorThemeDialog);
}
