/*
 * Picks the factory used to create a view model. The lazily resolved owner's default factory is
 * used when it has one; otherwise the given fragment's default factory is used.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value resolves the owner on the first call, and later calls reuse it.
        return ownerDelegate.value.let { owner ->
            return when (owner) {
                is HasDefaultViewModelProviderFactory ->
                    owner.defaultViewModelProviderFactory

                else -> fragment.defaultViewModelProviderFactory
            }
        }
    }
}
