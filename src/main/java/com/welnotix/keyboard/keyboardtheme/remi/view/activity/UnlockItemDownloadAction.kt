/*
 * Callable wrapper that, when invoked, asks the activity to start downloading url under name for
 * the list item at position, passing the three values unchanged.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import kotlinx.coroutines.CoroutineScope

/**
 * Starts the download of an unlocked item.
 */
internal class UnlockItemDownloadAction(
    private val scope: CoroutineScope,
    private val activity: CustomActivity,
    private val url: String,
    private val name: String,
    private val position: Int
) : () -> Unit {
    override operator fun invoke() {
        activity.startDownload(url, name, position)
    }
}
