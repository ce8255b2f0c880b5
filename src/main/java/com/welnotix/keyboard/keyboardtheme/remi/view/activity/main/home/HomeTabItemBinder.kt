/*
 * Exposes the generated binding's bind method as a function that binds an existing view.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import android.view.View
import com.welnotix.keyboard.keyboardtheme.databinding.HomeTabItemBinding

val homeTabItemBinder: (View) -> HomeTabItemBinding =
    HomeTabItemBinding::bind
