/*
 * Declares the entry point that injects dependencies into a LedFragment.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment;

public interface LedFragment_GeneratedInjector {
  void injectLedFragment(LedFragment ledFragment);
}
