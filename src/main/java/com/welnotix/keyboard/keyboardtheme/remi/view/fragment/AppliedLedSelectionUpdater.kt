/*
 * Keeps LedFragment's adapter selection on the applied LED theme. While the owner is in the given
 * state, each emitted item is turned into a listId position and passed to setItemSelected, with -1
 * for a null item or no match.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeLed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class AppliedLedSelectionUpdater(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ItemThemeLed?>,
    private val fragment: LedFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collectLatest {
                var positionCurrent = -1

                // chọn vị trí có tên file (bỏ phần đuôi) đúng bằng id của led hiện tại
                if (it != null) {
                    val currentId = it.id.toString()

                    for ((position, id) in fragment.listId.withIndex()) {
                        // Example for id 12: 12.png matches, and 12 with no dot also matches
                        // because substringBeforeLast then returns the whole entry. 12.1.png does
                        // not match. The first match wins.
                        if (id.substringBeforeLast('.') == currentId) {
                            positionCurrent = position
                            break
                        }
                    }
                }

                fragment.adapter.setItemSelected(positionCurrent)
            }
        }
    }
}
