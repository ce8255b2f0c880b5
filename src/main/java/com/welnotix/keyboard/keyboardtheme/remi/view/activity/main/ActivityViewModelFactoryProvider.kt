/*
 * Returns the activity's default view model factory each time it is invoked, so an override such
 * as Hilt_MainActivity's takes effect.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
