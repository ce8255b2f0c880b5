/*
 * Lets a Dagger component fill the injected fields of a ColorFragment.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public interface ColorFragment_GeneratedInjector {
  void injectColorFragment(ColorFragment colorFragment);
}
