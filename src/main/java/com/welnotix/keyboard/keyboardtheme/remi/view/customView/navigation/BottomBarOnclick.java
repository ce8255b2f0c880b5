/*
 * Single-method callback that receives an int position when invoked.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.customView.navigation;

public interface BottomBarOnclick {
    public void OnClick(int position);
}
