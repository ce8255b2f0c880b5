/*
 * Hosts HomeFragment on the catalogue feed and waits for its tab layout to fill. It checks the tab
 * order, and that selecting a tab moves the pager and resumes the matching CategoryFragment. It
 * then detaches and reattaches the fragment to check that the rebuilt view has the same four tabs.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import catalogue.CatalogueServer
import com.google.android.material.tabs.TabLayout
import com.welnotix.app.idleMain
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older Java home screen, which nothing shows: hosted by its own constructor, on the catalogue's feed. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentJavaTest {

    @Test
    fun hotAndNewLeadThenColorAndNeon() {
        CatalogueServer.ensureStarted(MyApplication.instance.getString(R.string.catalogue_url))
        setOnline(true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.tab_layout)
        idleUntil { tabs.tabCount == 4 } // the feed is read off the main thread
        // Each tab uses a custom TextView, so titles are read from that view rather than from the
        // tab's own text.
        val titles = (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() }
        assertEquals(listOf("hot", "new", "Color", "Neon"), titles)
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.viewpager2)
        tabs.getTabAt(1)!!.select()
        idleMain()
        assertEquals(1, pager.currentItem)
        // The category travels as JSON in the CATEGORY_ARGS argument, and its name is cut out as
        // text: for ...,"name":"new",... the part after "name":" and before the next quote is new.
        assertEquals("new", (fragment.childFragmentManager.fragments.single { it.isResumed && it is CategoryFragment } as CategoryFragment).requireArguments().getString("CATEGORY_ARGS")!!.let { it.substringAfter("\"name\":\"").substringBefore('"') })

        // its view made again (as back from the back stack) has each tab once
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        // Detach and attach destroy and recreate the fragment's view while keeping the fragment
        // itself, as a return from the back stack does.
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        val again = fragment.requireView().findViewById<TabLayout>(R.id.tab_layout)
        idleUntil { again.tabCount == 4 }
        assertEquals(titles, (0 until 4).map { (again.getTabAt(it)!!.customView as TextView).text.toString() })
    }
}
