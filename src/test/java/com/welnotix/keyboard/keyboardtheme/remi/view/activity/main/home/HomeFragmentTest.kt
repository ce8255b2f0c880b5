package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import catalogue.CatalogueServer
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.HomeTabItemBinding
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomLoadingDialog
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
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        idleUntil { fragment.binding.tabLayout.tabCount == 4 }
        val loading = ShadowDialog.getShownDialogs().single { it is CustomLoadingDialog }
        assertFalse(loading.isShowing)
        assertEquals(listOf("hot", "new"), app.listCategory?.map { it.name })

        val tabs = (0 until 4).map { HomeTabItemBinding.bind(fragment.binding.tabLayout.getTabAt(it)!!.customView!!).tvTabTitle }
        assertEquals(listOf("Color", "Led", "hot", "new"), tabs.map { it.text.toString() })
        assertEquals(Color.parseColor("#F8D04A"), tabs[0].currentTextColor)
        assertNotNull(tabs[0].background)
        assertEquals(Color.parseColor("#505050"), tabs[2].currentTextColor)
        assertNull(tabs[2].background)

        fragment.binding.tabLayout.getTabAt(2)!!.select()
        idleUntil { fragment.viewModel.stateValue.currentPage == 2 }
        assertEquals(Color.parseColor("#F8D04A"), tabs[2].currentTextColor)
        assertEquals(Color.parseColor("#505050"), tabs[0].currentTextColor)
    }
}
