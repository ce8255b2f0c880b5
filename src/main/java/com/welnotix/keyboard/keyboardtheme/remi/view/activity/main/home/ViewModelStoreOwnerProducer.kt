/*
 * Casts the untyped producer's result to a view model store owner; a null or non-owner result
 * throws.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> Any?,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }

}
