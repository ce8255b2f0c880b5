/*
 * Tests the main screen through one AppDriver per test. It covers the bottom-navigation tabs and
 * titles with interstitial gating, deletes in Mine seen again in the Font and Sticker tabs, the
 * welcome reward and header buttons, and the rating dialog on back. It also covers the add-theme
 * and wallpaper flows, whose editor results switch to Mine. main re-reads driver.activity on each
 * use, and shown() finds the one visible fragment, which keeps the assertions on the current
 * screen.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.welnotix.app.adslovin.config.IntersImplementManager
import com.welnotix.app.adslovin.config.PermissionManager
import com.welnotix.app.idleMain
import com.welnotix.app.idleUntil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.DetailSettingKeyboard
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.WallpaperFragment
import com.welnotix.keyboard.keyboardtheme.AppDriver
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.DialogUpdateWidget
import com.welnotix.keyboard.keyboardtheme.remi.rm.utils.RmSave
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.CustomActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.coin.ActivityMission
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.coin.ExchangeCoinHelper
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home.HomeFragment
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings.BuyPremiumActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings.SettingActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.DialogWelcomeBack
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.RateDialog
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.BackgroundFragment
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.FontFragment
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.MineFragment
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.MyFontFragment
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.MyStickerFragment
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.itemAt
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.recyclerView
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.StickerFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own driver.
     */
    private val driver = AppDriver()
    /**
     * This is a getter rather than a stored value, so after a second start() it refers to the
     * newest MainActivity.
     */
    private val main: MainActivity get() = driver.activity as MainActivity

    private fun start(): MainActivity {
        driver.start(MainActivity.getIntent(driver.app))
        return main
    }

    /**
     * single fails unless exactly one fragment is visible, so this also checks that switched-away
     * tabs are no longer visible.
     */
    private fun shown() = main.supportFragmentManager.fragments.single { it.isVisible }

    @Test
    fun tabsSwitchFragmentsAndTitles() {
        val binding = start().binding
        assertTrue(shown() is HomeFragment)
        assertEquals("KEYBOARD THEMES", binding.tvTitle.text.toString())
        // Bottom-navigation child index + 1 maps to each pair, since child 0 is the home tab.
        val tabs = listOf(
            BackgroundFragment::class.java to "WALLPAPER", FontFragment::class.java to "FONT",
            StickerFragment::class.java to "STICKER", MineFragment::class.java to "MINE"
        )
        // Resets the interstitial state so the first tab change counts from zero.
        IntersImplementManager.resetInters()
        tabs.forEachIndexed { index, (type, title) ->
            driver.click((binding.bottomNavigation as ViewGroup).getChildAt(index + 1))
            // Each tab change counts one user action: interstitials may show from the second
            assertEquals(index > 0, IntersImplementManager.isCanShowInters())
            assertTrue(type.isInstance(shown()))
            assertEquals(title, binding.tvTitle.text.toString())
            // The settings button is hidden on every tab other than home.
            assertEquals(View.GONE, binding.btnSetting.visibility)
        }
        assertTrue(binding.adViewContainer.childCount > 0)
    }

    @Test
    fun aDeleteInMineShowsAsDownloadWhenTheFontAndStickerTabsShowAgain() {
        // Seeds the app store with one font file and a sticker pack of three images copied from
        // the catalogue stubs. The relative paths resolve against the process working directory.
        val store = FileUtils.getStore(driver.app)
        File("stubs/catalogue/font/arvo_bold.ttf").copyTo(File(store, "font/arvo_bold.ttf"))
        val pack = File(store, driver.app.getString(R.string.folder_sticker) + "/cute_cat").apply { mkdirs() }
        listOf("preview.png", "1.png", "2.png").forEach { File("stubs/catalogue/sticker/cute_cat.png").copyTo(File(pack, it)) }
        val tabs = start().binding.bottomNavigation as ViewGroup
        // Visits the Font, Sticker and Mine tabs, so the first two are built before the deletes
        // and must refresh when shown again.
        driver.click(tabs.getChildAt(2)).click(tabs.getChildAt(3)).click(tabs.getChildAt(4))

        // Mine: delete the font in My fonts and the pack in My stickers
        val mine = shown()
        driver.click(mine.requireView().findViewById(R.id.btn_my_font))
        val myFonts = mine.childFragmentManager.fragments.filterIsInstance<MyFontFragment>().single().recyclerView
        // Long-presses the last row of My fonts, then confirms with btn_yes in the newest dialog.
        myFonts.itemAt(myFonts.adapter!!.itemCount - 1).performLongClick()
        driver.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes))
        driver.click(mine.requireView().findViewById(R.id.btn_my_sticker))
        mine.childFragmentManager.fragments.filterIsInstance<MyStickerFragment>().single().recyclerView.itemAt(0).performLongClick()
        driver.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes))

        // the premium font asks to be unlocked again, the pack downloads again
        driver.click(tabs.getChildAt(2))
        shown().recyclerView.itemAt(1).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is DialogUpdateWidget)
        driver.click(tabs.getChildAt(3))
        shown().recyclerView.itemAt(0).performClick()
        // The pack downloads in the background, so the test waits for the toast that reports it
        // done.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Downloaded!" }
    }

    @Test
    fun dailyRewardCoinCounterAndPremiumIcon() {
        start() // left without a claim, the welcome comes back on the next start
        val binding = start().binding
        // Each start shows one welcome dialog, so there are two in all, and the claim is made on
        // the newer one.
        val welcome = ShadowDialog.getShownDialogs().filterIsInstance<DialogWelcomeBack>().also { assertEquals(2, it.size) }.last()
        driver.click(welcome.findViewById(R.id.btn_claim))
        // The claim credits 15 coins, and the premium icon is still shown.
        assertEquals("15", binding.tvTotalCoin.text.toString())
        assertEquals(View.VISIBLE, binding.imPremium.visibility)

        driver.click(binding.imPremium)
        assertEquals(BuyPremiumActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        driver.click(binding.layoutCoin)
        assertEquals(ActivityMission::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        driver.click(binding.btnSetting)
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // Spends 5 of the 15 coins and marks a lifetime purchase, then idles so the header picks
        // up both changes: 15 - 5 = 10, and the premium icon is gone.
        ExchangeCoinHelper.updateCoin(main, -5)
        RmSave.putPayLifetime(main, true)
        idleMain()
        assertEquals("10", binding.tvTotalCoin.text.toString())
        assertEquals(View.GONE, binding.imPremium.visibility)
    }

    @Test
    fun addThemeAsksForMediaThenOpensTheEditorWhoseResultSelectsMine() {
        val binding = start().binding
        // Media permissions are granted up front, so the click goes straight on to the editor.
        shadowOf(driver.app).grantPermissions(*PermissionManager.MEDIAS_PERMISSION)
        driver.click(binding.imgAddCustom)
        idleMain(1_000)
        val editor = shadowOf(main).nextStartedActivityForResult
        assertEquals(CustomActivity::class.java.name, editor.intent.component?.className)

        // The editor is answered with result code 1124, after which the screen switches to Mine.
        shadowOf(main).receiveResult(editor.intent, 1124, null)
        idleMain()
        assertTrue(shown() is MineFragment)
    }

    @Test
    fun backAsksForARatingThenLeaves() {
        start()
        main.onBackPressed() // the system back key
        val rate = ShadowDialog.getShownDialogs().filterIsInstance<RateDialog>().single()
        // The rate dialog holds up the exit; only its later button lets the activity finish.
        assertFalse(main.isFinishing)
        driver.click(rate.findViewById(R.id.btn_later))
        assertTrue(main.isFinishing)
    }

    @Test
    fun wallpaperTabPagesTheCategoriesAndAPickOpensTheEditorWhoseResultSelectsMine() {
        val binding = start().binding
        driver.click((binding.bottomNavigation as ViewGroup).getChildAt(1))
        val wallpapers = shown().requireView()
        val pager = wallpapers.findViewById<ViewPager2>(R.id.viewpager2)
        assertEquals(5, pager.adapter!!.itemCount)
        val chips = wallpapers.findViewById<RecyclerView>(R.id.recyclerView)
        // Clicking the third category chip moves the pager to page 2.
        driver.click(chips.findViewHolderForAdapterPosition(2)!!.itemView)
        assertEquals(2, pager.currentItem)

        // Of the pager's child WallpaperFragments, only the current page is resumed, which picks
        // out the page just selected.
        val page = main.supportFragmentManager.fragments.single { it is BackgroundFragment }
            .childFragmentManager.fragments.filterIsInstance<WallpaperFragment>().single { it.isResumed }
        val grid = page.requireView() as RecyclerView
        idleUntil { grid.findViewHolderForAdapterPosition(0) != null }
        driver.click(grid.findViewHolderForAdapterPosition(0)!!.itemView)
        val editor = shadowOf(main).nextStartedActivityForResult
        assertEquals(DetailSettingKeyboard::class.java.name, editor.intent.component?.className)
        // The picked image's address sits under the kawaii folder, the category of page 2.
        assertTrue(editor.intent.getStringExtra("url")!!.contains("wallpaper/kawaii/"))

        // RESULT_OK from the editor also switches to Mine.
        shadowOf(main).receiveResult(editor.intent, Activity.RESULT_OK, null)
        idleMain()
        assertTrue(shown() is MineFragment)
    }
}
