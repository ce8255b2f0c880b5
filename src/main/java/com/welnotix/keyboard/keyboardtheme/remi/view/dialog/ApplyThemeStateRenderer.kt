/*
 * Applies each ApplyThemeState to the dialog's views: the title, which layouts show, the progress
 * bar and the download button's label and colour. collectLatest drops a render when a newer state
 * arrives, so the last state emitted is the one left on screen.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import android.graphics.Color
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.welnotix.keyboard.keyboardtheme.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.apache.commons.text.WordUtils

// Renders every emitted dialog state while the owner is at least in the given state
class ApplyThemeStateRenderer(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ApplyThemeState>,
    private val dialog: ApplyThemeDialog
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collectLatest { state ->
                val binding = dialog.binding
                // Underscores become spaces and each word is capitalised with the rest
                // lower-cased, so "neon_BLUE" shows as "Neon Blue". A null item shows an empty
                // title.
                binding.tvName.text = WordUtils.capitalizeFully(state.itemThemeDownload?.name?.replace("_", " ") ?: "")
                binding.layoutPremium.isVisible = state.isShowPremiumLayout
                binding.layoutDownload.isVisible = state.isShowDownloadLayout
                binding.seekbarDownload.isVisible = state.isDownloading
                binding.seekbarDownload.setProgress(state.downloadProgress)
                // isInvisible keeps the label's space while the bar is shown, so the button keeps
                // its size during the download.
                binding.tvDownload.isInvisible = state.isDownloading
                binding.tvDownload.setTextColor(
                    when {
                        // Applied and downloaded themes share the yellow label; every other case
                        // is green.
                        state.isApplied -> Color.parseColor("#F8D04A")
                        state.isDownloaded -> Color.parseColor("#F8D04A")
                        else -> Color.parseColor("#17D22A")
                    }
                )
                // The first match wins. Applied beats downloaded, which beats downloading (no
                // label, only the bar), then an error (retry), and otherwise download.
                val textRes = when {
                    state.isApplied -> R.string.applied
                    state.isDownloaded -> R.string.apply_theme
                    state.isDownloading -> null
                    state.downloadError -> R.string._retry
                    else -> R.string.download_theme
                }
                // A null resource leaves the label empty.
                binding.tvDownload.text = textRes?.let { dialog.getString(it) } ?: ""
            }
        }
    }
}
