/*
 * Returns the activity's default ViewModel factory on each invocation, reading it lazily instead
 * of capturing it when constructed.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
