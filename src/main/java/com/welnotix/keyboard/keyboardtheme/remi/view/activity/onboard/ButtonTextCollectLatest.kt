/*
 * Feeds each last-page flag to ButtonTextAction; collectLatest cancels an unfinished update once a
 * newer value arrives.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ButtonTextCollectLatest(
    private val flow: Flow<Boolean>,
    private val activity: OnboardActivity
) {
    suspend fun start() = flow.collectLatest(
        action = ButtonTextAction(activity)
    )
}
