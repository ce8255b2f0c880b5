package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.withStarted

import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the fragment's view lifecycle reaches [Lifecycle.State.STARTED] and then starts
 * the download. Throws [LifecycleDestroyedException] if the lifecycle is already DESTROYED.
 */
class StartDownloadWhenStarted(
    private val fragment: Fragment,
    private val dialog: ApplyThemeDialog,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.lifecycle.withStarted {
            dialog.startDownload(true)
        }
    }
}
