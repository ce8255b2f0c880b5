/*
 * Supplies the creation extras used to build a view model. A given producer takes precedence;
 * otherwise the lazily resolved owner supplies its default extras, or empty extras when it has no
 * default factory.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The lazy owner is resolved only when no extras producer was passed in.
        return extrasProducer?.invoke() ?: ownerDelegate.value
            .let { owner ->
                return when (owner) {
                    is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                    else -> CreationExtras.Empty
                }
            }
    }

}
