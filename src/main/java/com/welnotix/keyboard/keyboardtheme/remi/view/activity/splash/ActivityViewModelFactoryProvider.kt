/*
 * Hands back the activity's defaultViewModelProviderFactory, read afresh at each call, for a view
 * model lookup that wants a factory supplier.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default view model factory.
 */
internal class ActivityViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
