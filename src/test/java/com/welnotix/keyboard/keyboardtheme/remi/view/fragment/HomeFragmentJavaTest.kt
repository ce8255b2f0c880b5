package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.welnotix.app.idleMain
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.model.Category
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older Java home screen, which nothing shows: hosted by its own constructor. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentJavaTest {

    @Test
    fun hotAndNewLeadThenColorNeonAndTheOtherCategories() {
        fun category(name: String) = Category(name, listOf(ItemThemeDownload(id = name.length, name = "${name}_1")))
        MyApplication.instance.listCategory = listOf(category("new"), category("hot"), category("love"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleMain()

        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.tab_layout)
        val titles = (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() }
        assertEquals(listOf("hot", "new", "Color", "Neon", "love"), titles)
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.viewpager2)
        tabs.getTabAt(4)!!.select()
        idleMain()
        assertEquals(4, pager.currentItem)
        assertEquals("love", (fragment.childFragmentManager.fragments.single { it.isResumed && it is CategoryFragment } as CategoryFragment).requireArguments().getString("CATEGORY_ARGS")!!.let { it.substringAfter("\"name\":\"").substringBefore('"') })
    }
}
