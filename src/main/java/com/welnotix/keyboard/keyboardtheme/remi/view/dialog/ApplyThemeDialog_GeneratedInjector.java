/*
 * Declares the one method through which an ApplyThemeDialog receives its injected members.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog;

public interface ApplyThemeDialog_GeneratedInjector {
  void injectApplyThemeDialog(ApplyThemeDialog applyThemeDialog);
}
