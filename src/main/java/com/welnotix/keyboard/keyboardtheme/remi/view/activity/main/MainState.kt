/*
 * Immutable state value where only isLoading has a default, so every construction must pass
 * isPremium and coin.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

data class MainState(
    val isLoading: Boolean = false,
    val isPremium: Boolean,
    val coin: Int
)
