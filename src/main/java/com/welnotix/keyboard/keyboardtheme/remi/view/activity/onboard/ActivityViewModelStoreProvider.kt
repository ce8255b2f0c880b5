/*
 * Returns the activity's ViewModelStore on each invocation, looking it up only when a ViewModel is
 * requested.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
