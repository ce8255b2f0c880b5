/*
 * Declares the single hook through which an OnboardActivity receives its injected dependencies.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard;

public interface OnboardActivity_GeneratedInjector {
  void injectOnboardActivity(OnboardActivity onboardActivity);
}
