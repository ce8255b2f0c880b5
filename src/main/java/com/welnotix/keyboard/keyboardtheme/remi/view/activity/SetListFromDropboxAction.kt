package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import com.welnotix.keyboard.keyboardtheme.remi.model.KeyDownload

/**
 * Stores the loaded download list and passes it to the adapter.
 */
internal class SetListFromDropboxAction(
    private val activity: CustomActivity,
    private val list: List<KeyDownload>
) {
    fun run() {
        activity.listFromDropbox = list
        activity.downloadKeyAdapter.setListFromDropBox(list)
    }
}
