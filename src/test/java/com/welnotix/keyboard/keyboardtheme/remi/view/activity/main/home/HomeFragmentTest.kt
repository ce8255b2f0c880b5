/*
 * Hosts HomeFragment in a bare AppCompatActivity and routes the theme feed through a local server
 * that holds its reply until the loading dialog has been seen. It then checks the tab row: two
 * fixed tabs ahead of one tab per category. It also checks the colours of selected and unselected
 * tabs, and that a category change made while stopped rebuilds the tabs on resume.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import catalogue.CatalogueServer
import com.sun.net.httpserver.HttpServer
import com.welnotix.app.idleMain
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.HomeTabItemBinding
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomLoadingDialog
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Test
    fun tabsAreColorLedThenTheFeedsCategoriesWithALoadingDialogWhileTheyLoad() {
        val app = MyApplication.instance
        CatalogueServer.ensureStarted(app.getString(R.string.catalogue_url))
        // The feed answers only once the test has seen the loading dialog.
        val feed = Constant.URL_THEME
        val answer = CountDownLatch(1)
        // Port 0 lets the system pick a free port. The handler blocks on the latch, so no reply
        // goes out until countDown.
        val slowServer = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            createContext("/theme.json") { exchange ->
                answer.await()
                val body = URL(feed).readBytes()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        // Set before the fragment is created, so its feed request goes to the slow server.
        Constant.URL_THEME = "http://localhost:${slowServer.address.port}/theme.json"
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        val fragment = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        idleUntil { ShadowDialog.getShownDialogs().any { it is CustomLoadingDialog && it.isShowing } }
        answer.countDown()
        // Four tabs: Color and Led, then the two categories new and hot.
        idleUntil { fragment.binding.tabLayout.tabCount == 4 }
        slowServer.stop(0)
        assertFalse(ShadowDialog.getShownDialogs().single { it is CustomLoadingDialog }.isShowing)
        assertEquals(listOf("new", "hot"), app.listCategory?.map { it.name })

        val tabs = (0 until 4).map { HomeTabItemBinding.bind(fragment.binding.tabLayout.getTabAt(it)!!.customView!!).tvTabTitle }
        assertEquals(listOf("Color", "Led", "new", "hot"), tabs.map { it.text.toString() })
        // The selected tab shows yellow text on a background; an unselected tab shows grey text
        // with no background.
        assertEquals(Color.parseColor("#F8D04A"), tabs[0].currentTextColor)
        assertNotNull(tabs[0].background)
        assertEquals(Color.parseColor("#505050"), tabs[2].currentTextColor)
        assertNull(tabs[2].background)

        fragment.binding.tabLayout.getTabAt(2)!!.select()
        // Selecting tab 2 reaches the view model's current page, and the colours swap.
        idleUntil { fragment.viewModel.stateValue.currentPage == 2 }
        assertEquals(Color.parseColor("#F8D04A"), tabs[2].currentTextColor)
        assertEquals(Color.parseColor("#505050"), tabs[0].currentTextColor)

        // the list changes while the app is in the background: the rebuilt pager shows again
        controller.pause().stop()
        // Cuts the categories down to the first one while stopped, so on resume the tabs rebuild
        // to 2 + 1 = 3.
        fragment.viewModel.updateState { copy(categories = categories.take(1)) }
        controller.start().resume()
        idleUntil { fragment.binding.tabLayout.tabCount == 3 }
        idleMain()
    }
}
