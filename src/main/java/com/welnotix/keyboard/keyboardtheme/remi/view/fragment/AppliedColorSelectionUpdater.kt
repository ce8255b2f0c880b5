/*
 * Keeps ColorFragment's adapter selection on the applied color theme. While the owner is in the
 * given state, each emitted color's id is looked up among the fragment's listId entries, and the
 * found position goes to setItemSelected.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeColor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class AppliedColorSelectionUpdater(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ItemThemeColor?>,
    private val fragment: ColorFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collectLatest { color ->
                val key = color?.id?.toString()
                // No color selected clears the selection
                val selectedPosition = if (key == null) -1 else fragment.listId.indexOfFirst {
                    it.contains(key)
                }
                // Receives -1 both for no color and for an id that no entry contains; otherwise
                // indexOfFirst gives the first matching entry.
                fragment.adapter.setItemSelected(selectedPosition)
            }
        }
    }
}
