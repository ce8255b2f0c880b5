/*
 * Fetches the key list JSON from Constant.URL_KEY, parses it into KeyDownload objects, and passes
 * them to showKeyDownloads on the main thread.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import com.welnotix.app.base.ktx.toObjects
import com.welnotix.keyboard.keyboardtheme.remi.model.KeyDownload
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.JsonReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CustomActivity.loadKeyDownloads() {

    // A failure while fetching or parsing is caught and dropped, so showKeyDownloads is never
    // called.
    runCatching {
        val listRemoteKey =
            JsonReader.readJsonFromUrl(Constant.URL_KEY).toString()
        val listKey = listRemoteKey.toObjects(KeyDownload::class.java)

        withContext(Dispatchers.Main) {
            showKeyDownloads(listKey)
        }
    }
}
