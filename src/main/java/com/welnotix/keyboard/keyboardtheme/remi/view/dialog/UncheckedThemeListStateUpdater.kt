/*
 * Same lifecycle-scoped collection as ThemeListStateUpdater, over a flow of unknown element type,
 * casting each emitted value to a list before writing it to themeList.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class UncheckedThemeListStateUpdater(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val source: Flow<*>,
    private val dialog: ApplyThemeDialog,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(lifecycleState) {
            // List<Nothing> fits any themeList element type because List is covariant, so no
            // conversion of the items happens. A null or non-list value fails the cast.
            source.collectLatest { list ->
                @Suppress("UNCHECKED_CAST")
                val theme = list as List<Nothing>
                dialog.state.update { value ->
                    value.copy(themeList = theme)
                }
            }
        }
    }
}
