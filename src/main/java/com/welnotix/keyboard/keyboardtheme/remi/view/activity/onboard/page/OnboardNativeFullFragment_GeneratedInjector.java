/*
 * Declares the hook through which an OnboardNativeFullFragment receives its injected dependencies.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard.page;

public interface OnboardNativeFullFragment_GeneratedInjector {
  void injectOnboardNativeFullFragment(OnboardNativeFullFragment onboardNativeFullFragment);
}
