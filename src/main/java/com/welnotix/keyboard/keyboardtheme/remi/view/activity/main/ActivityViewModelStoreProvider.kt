/*
 * Returns the activity's ViewModelStore when invoked, so the lookup waits until the caller asks
 * for it.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
