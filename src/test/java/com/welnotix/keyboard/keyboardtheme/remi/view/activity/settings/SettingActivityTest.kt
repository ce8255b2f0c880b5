/*
 * Exercises the settings screen under Robolectric. Each test builds the activity through start,
 * which idles 600 before returning, and taps views through tap, which returns the next activity
 * the screen started, so each row is checked by the intent it fires. The tests cover the stored
 * switches and every outgoing row, a loaded interstitial shown before a sub-screen opens, and a
 * lifetime purchase that hides the banner and lets a sound and an effect past the locked range be
 * applied.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.welnotix.app.adslovin.ads.events.ApplovinInterstitialEvent
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.adslovin.config.IntersImplementManager
import com.welnotix.app.awaitWithMainLooper
import com.welnotix.app.base.ktx.toObject
import com.welnotix.app.idleMain
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeColor
import com.welnotix.keyboard.keyboardtheme.remi.rm.utils.RmSave
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.RateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.launch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    /**
     * Cast to MyApplication so that the interstitial test can reach component.applovinController.
     */
    private val app = RuntimeEnvironment.getApplication() as MyApplication

    private fun start(): SettingActivity {
        val activity = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        idleMain(600)
        return activity
    }

    /**
     * Robolectric's nextStartedActivity takes the newest started intent off the shadow's queue, so
     * each tap is read once. It is null when the click starts nothing, and the ?. calls then turn
     * that into a failed equality rather than a crash.
     */
    private fun SettingActivity.tap(view: View): Intent? {
        view.performClick()
        idleMain()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun settingsAreStoredAndRowsOpenTheirScreens() {
        val activity = start()
        val b = activity.binding
        val prefs = SharePrefUtils.getDefaultSharedPreferences(app)

        assertEquals(View.VISIBLE, b.imgBanner.visibility)
        assertEquals(BuyPremiumActivity::class.java.name, activity.tap(b.imgBanner)?.component?.className)

        // Each row toggles its switch, and the switch's state is what the keyboard reads.
        listOf(
            Triple(b.btnPopup, "popup_on", true), Triple(b.btnVibrate, "vibrate_on", true),
            Triple(b.btnAutocaps, "auto_cap", true), Triple(b.btnShowSuggestion, "show_suggestions", true),
            Triple(b.btnShowNumber, "pref_show_number_row", false),
        ).forEach { (row, key, default) ->
            row.performClick()
            // The key serves as the assertion message. Each row click must flip the stored value
            // away from its default: popup_on, whose default is true, must read false, while
            // pref_show_number_row, whose default is false, must read true.
            assertEquals(key, !default, prefs.getBoolean(key, default))
        }
        // After the row click left popup_on false, clicking the switch itself flips it back, so it
        // reads true even against a false default.
        b.swPopup.performClick()
        assertTrue(prefs.getBoolean("popup_on", false))

        val language = activity.tap(b.btnSettingLanguage)!!
        assertEquals(Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS, language.action)
        // The input method id is the package name and the short class name .LatinIME, joined by a
        // slash.
        assertEquals("${app.packageName}/.LatinIME", language.getStringExtra(Settings.EXTRA_INPUT_METHOD_ID))

        mapOf(
            b.btnSettingSound to SettingSoundActivity::class.java, b.btnSettingEffect to SettingEffectActivity::class.java,
            b.btnSettingNote to SettingNoteActivity::class.java, b.btnSettingLayout to SettingLayoutActivity::class.java,
        ).forEach { (row, screen) -> assertEquals(screen.name, activity.tap(row)?.component?.className) }

        // Rate opens a dialog rather than an activity, so it is checked through ShadowDialog
        // instead of tap.
        b.btnSettingRate.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is RateDialog && ShadowDialog.getLatestDialog().isShowing)

        // Feedback starts a chooser. The mail intent is the EXTRA_INTENT inside it, and its data
        // is only the mailto: scheme.
        val feedback = activity.tap(b.btnSettingFeedback)!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("mailto:", feedback.dataString)
        assertEquals("https://www.facebook.com/", activity.tap(b.btnSettingFb)?.dataString)
        assertEquals("https://www.instagram.com/", activity.tap(b.btnSettingInsta)?.dataString)
        assertEquals(Constant.URL_POLICY, activity.tap(b.btnSettingPolicy)?.dataString)
        assertEquals("market://search?q=pub:Welnotix", activity.tap(b.btnSettingMoreApp)?.dataString)
    }

    @Test
    fun aLoadedInterstitialIsShownBeforeTheScreenOpens() {
        val activity = start()
        val ads = app.component.applovinController
        // The HOME_INTERS_ADS load is awaited and must return true, or the tap below would have no
        // ad to display.
        assertTrue(awaitWithMainLooper { ads.loadMaxInterstitial(AdsConfigs.HOME_INTERS_ADS) })
        val events = mutableListOf<ApplovinInterstitialEvent>()
        // Collecting on the activity's lifecycle scope records every event the HOME_INTERS_ADS
        // flow emits, so AdDisplayed can be looked for after the tap.
        activity.lifecycleScope.launch { ads.handleInterstitialEventFlow(AdsConfigs.HOME_INTERS_ADS).collect { events += it } }
        // Two user actions are recorded before the tap. Once the ad has shown, isCanShowInters
        // reads false, as checked at the end.
        IntersImplementManager.userAction()
        IntersImplementManager.userAction()

        val opened = activity.tap(activity.binding.btnSettingSound)

        assertTrue(events.any { it is ApplovinInterstitialEvent.AdDisplayed })
        assertEquals(SettingSoundActivity::class.java.name, opened?.component?.className)
        assertFalse(IntersImplementManager.isCanShowInters())
    }

    @Test
    fun premiumHidesTheBannerAndUnlocksEverySoundAndEffect() {
        // The lifetime purchase is stored before any screen is built, so the banner check and both
        // pickers below run as a paying user.
        RmSave.putPayLifetime(app, true)
        // Every media player gets a 70 duration and no preparation delay, so the sound screen can
        // play its sample during the test.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(70, 0) }
        val prefs = SharePrefUtils.getDefaultSharedPreferences(app)
        // A colour theme with id 1 is stored as the applied one, because the sound and effect
        // choices are written into that JSON.
        prefs.edit().putString(Constant.STYLE_THEME, Constant.STYLE_THEME_COLOR)
            .putString(Constant.ITEM_THEME_COLOR, Gson().toJson(ItemThemeColor(id = 1))).commit()
        assertEquals(View.GONE, start().binding.imgBanner.visibility)

        val sound = Robolectric.buildActivity(SettingSoundActivity::class.java).setup().get()
        sound.findViewById<RecyclerView>(R.id.recyclerView).pick(11)
        val effect = Robolectric.buildActivity(SettingEffectActivity::class.java).setup().get()
        effect.binding.recyclerView.pick(10)

        // Both choices land in the single applied theme: position 11 of the sounds gives Tap.wav,
        // and position 10 of the effects gives Sun.
        val theme = prefs.getString(Constant.ITEM_THEME_COLOR, "")!!.toObject<ItemThemeColor>()!!
        assertEquals(listOf("Tap.wav", "Sun"), listOf(theme.sound, theme.effect))
    }

    /**
     * The first idle lets the list lay out. The second, after scrolling, lets the target row bind,
     * because findViewHolderForAdapterPosition returns null for a row that is not bound and the !!
     * would then fail.
     */
    private fun RecyclerView.pick(position: Int) {
        idleMain()
        scrollToPosition(position)
        idleMain()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idleMain()
    }
}
