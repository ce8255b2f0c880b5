/*
 * Declares the hook through which an OnboardNativeFragment receives its injected dependencies.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard.page;

public interface OnboardNativeFragment_GeneratedInjector {
  void injectOnboardNativeFragment(OnboardNativeFragment onboardNativeFragment);
}
