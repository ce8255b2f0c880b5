/*
 * Copies a Boolean loading flow into the dialog's isRewardedLoading while the owner is at least at
 * the given state, and restarts collection each time the owner comes back. Each value is written
 * through update, so other fields of the state are left as they are.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class ApplyThemeRewardedLoadingUpdater(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val dialog: ApplyThemeDialog
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collectLatest {
                dialog.state.update { state ->
                    state.copy(isRewardedLoading = it)
                }
            }
        }
    }
}
