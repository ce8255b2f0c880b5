/*
 * Runs after a download finishes: shows a toast, reloads the downloaded-key list into the adapter,
 * clears the suggested-key selection with -1, and applies the key at the activity's currentPo to
 * the keyboard preview and temp settings.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import com.welnotix.app.base.ktx.showToast
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common

import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the key lists and applies the downloaded key.
 */
internal class DownloadCompletedAction(
    private val scope: CoroutineScope,
    private val activity: CustomActivity
) : () -> Unit {
    override operator fun invoke() {
        activity.showToast("Download completed.")
        val listDownloadKey = Common.getListDownloadKey(activity.applicationContext)
        activity.downloadKeyAdapter.setListDownloaded(listDownloadKey)
        activity.suggestKeyAdapter.setItemSelected(-1)
        // Strips ".png" so the name can be parsed by toInt, e.g. "123.png" gives 123; a
        // non-numeric name throws.
        val replace = activity.listDownloadKey[activity.currentPo].replace(".png", "")
        activity.downloadKeyAdapter.setItemSelected(activity.currentPo)
        activity.binding.layoutKeyboard.setIsKeyDraw(false)
        activity.binding.layoutKeyboard.setDrawableKeyId(replace)
        activity.put2temp("idDrawableKey", replace.toInt())
        activity.put2temp("typeKey", "idRes")
    }
}
