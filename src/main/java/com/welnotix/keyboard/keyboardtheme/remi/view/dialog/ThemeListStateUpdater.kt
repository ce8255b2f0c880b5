/*
 * repeatOnLifecycle starts collection each time the owner reaches the given state and cancels it
 * when the owner falls below, so the flow is collected again after each stop and start. The call
 * returns once the owner is destroyed.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

// Copies every emitted theme list into the dialog's state while the owner is at least in the given state
class ThemeListStateUpdater(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<ItemThemeDownload>>,
    private val dialog: ApplyThemeDialog
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collectLatest { list ->
                dialog.state.update {
                    // copy replaces only themeList, and update retries against concurrent writers,
                    // so the other state fields are kept.
                    it.copy(themeList = list)
                }
            }
        }
    }
}
