/*
 * Returns the activity's view model store each time it is invoked, so a view model lookup can
 * defer reading it.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's view model store.
 */
internal class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
