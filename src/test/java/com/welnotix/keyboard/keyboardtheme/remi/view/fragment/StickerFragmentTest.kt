/*
 * Drives the sticker feed against the local catalogue server. A click on the first pack listed by
 * StickerFragment must unpack it into the sticker folder of the store and make MyStickerFragment,
 * hosted in the same activity, list it. A second click must only toast that the pack is already
 * downloaded.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import android.view.View
import catalogue.CatalogueServer
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StickerFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun packOfTheFeedIsUnpackedIntoTheStoreAndShowsInMyStickers() {
        CatalogueServer.ensureStarted(app.getString(R.string.catalogue_url))
        setOnline(true)
        val myStickers = MyStickerFragment()
        val activity = host(myStickers)
        val fragment = StickerFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.recyclerView
        // Waits until both packs of the served feed are listed.
        idleUntil { list.adapter!!.itemCount == 2 }

        list.itemAt(0).performClick()
        val store = File(FileUtils.getStore(app), app.getString(R.string.folder_sticker))
        idleUntil { myStickers.recyclerView.adapter!!.itemCount == 1 }
        // A missing file has length 0, so this also proves that each file exists.
        listOf("preview.png", "1.png", "2.png").forEach { assertTrue(File(store, "cute_cat/$it").length() > 0) }
        assertFalse(File(store, "cute_cat.zip").exists())
        assertEquals(View.VISIBLE, myStickers.recyclerView.visibility)

        list.itemAt(0).performClick()
        assertEquals("This sticker pack has been downloaded!", ShadowToast.getTextOfLatestToast())
    }
}
