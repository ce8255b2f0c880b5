/*
 * Final step of applying a downloaded theme: notify the change, save it through the dialog, then
 * set isShowTheme in the dialog's state.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class NotifyAndSaveThemeAction(
    private val scope: CoroutineScope,
    private val state: ApplyThemeState,
    private val dialog: ApplyThemeDialog
) : () -> Unit {
    override fun invoke() {
        // Reads the theme from the state passed at construction, not from dialog.state.
        SharePrefUtils.notifyThemeChange(
            state.itemThemeDownload,
            dialog.requireContext()
        )
        dialog.saveToMyTheme()


        dialog.state.update { state ->
            state.copy(isShowTheme = true)
        }
    }
}
