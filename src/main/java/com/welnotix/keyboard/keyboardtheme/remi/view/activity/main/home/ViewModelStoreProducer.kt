/*
 * Returns the owner's view model store, resolving the lazy owner the first time it is asked.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }

}
