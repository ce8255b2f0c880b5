/*
 * Updates the premium icon for each emitted premium flag; collectLatest cancels an update still
 * running when a newer value arrives.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class InitHandleStateCollectLatestJob(
    private val flow: Flow<Boolean>,
    private val activity: MainActivity
) {
    suspend fun run() {
        flow.collectLatest { isPremium: Boolean ->
            PremiumVisibilityUpdater(activity).update(isPremium)
        }
    }
}
