/*
 * Exposes the generated binding's inflate method as a function that builds the tab item view.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import android.view.LayoutInflater
import com.welnotix.keyboard.keyboardtheme.databinding.HomeTabItemBinding

val homeTabItemInflater: (LayoutInflater) -> HomeTabItemBinding =
    HomeTabItemBinding::inflate
