/*
 * Opens the more-wallpaper screen against the local catalogue server, rebuilds its pager
 * fragment's view, then taps a wallpaper and checks the result the activity finishes with. The
 * expected address is built from the base that CatalogueServer.ensureStarted returns, so it
 * follows whatever root the server reports.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import catalogue.CatalogueServer
import com.welnotix.app.idleMain
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.MoreWallpaperFragment
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.WallpaperFragment
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.itemAt
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.setOnline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreWallpaperActivityTest {

    @Test
    fun pickingAWallpaperReturnsItsAddress() {
        val context = RuntimeEnvironment.getApplication()
        setOnline(true) // offline, the pager opens on its second page (Sad)
        val base = CatalogueServer.ensureStarted(context.getString(R.string.catalogue_url))
        val activity = Robolectric.buildActivity(MoreWallpaperActivity::class.java, Intent(context, MoreWallpaperActivity::class.java))
            .setup().get()
        // Runs queued main-looper work so the pager fragment has been added before single() looks
        // it up. single() fails if it finds no such fragment or more than one.
        idleMain()
        val pager = activity.supportFragmentManager.fragments.filterIsInstance<MoreWallpaperFragment>().single()
        // Its view made again, as on a return from the back stack: still the five category pages.
        activity.supportFragmentManager.beginTransaction().detach(pager).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(pager).commitNow()
        assertEquals(5, pager.requireView().findViewById<ViewPager2>(R.id.viewpager2).adapter!!.itemCount)
        // The first page's fragment. The expected address below places its wallpapers in the love
        // folder.
        val love = pager.childFragmentManager.fragments.filterIsInstance<WallpaperFragment>().first()
        val grid = love.requireView() as RecyclerView
        // The grid fills asynchronously, so the test waits for two items. Position 1 is the second
        // item, which the expected address names 2.png.
        idleUntil { (grid.adapter?.itemCount ?: 0) == 2 }
        grid.itemAt(1).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(241100, shadowOf(activity).resultCode)
        assertEquals("${base}wallpaper/love/2.png", shadowOf(activity).resultIntent.getStringExtra("_url_more"))
    }
}
