/*
 * Supplies view model creation extras on demand: from the caller's producer when one was given,
 * else the activity's defaults.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras
}
