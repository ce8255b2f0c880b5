/*
 * Lets a Dagger component fill the injected fields of a CategoryFragment.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public interface CategoryFragment_GeneratedInjector {
  void injectCategoryFragment(CategoryFragment categoryFragment);
}
