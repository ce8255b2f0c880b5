/*
 * Checks under Robolectric that ApplyThemeDialog takes the coins for a locked theme even when its
 * zip then fails to download, and that the failure leaves only a retry button behind. The test
 * starts the catalogue server, credits coins and shows the dialog on a bare activity. It then taps
 * the exchange and waits for the dialog state to report a download error. Finally it checks the
 * coin balance, the visible rows, the downloaded-theme list and the style preference.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import catalogue.CatalogueServer
import com.welnotix.app.idleMain
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.coin.ExchangeCoinHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApplyThemeDialogTest {

    @Test
    fun lockedThemeUnlockedWithCoinsWhoseFileIsMissingOffersRetryAndAppliesNothing() {
        val app = MyApplication.instance
        val base = app.getString(R.string.catalogue_url)
        CatalogueServer.ensureStarted(base)
        // Twenty coins, so the zero balance asserted after the exchange means the whole amount was
        // taken.
        ExchangeCoinHelper.updateCoin(app, 20)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val item = ItemThemeDownload(id = 9, name = "gone", preview = "${base}theme/gone.png", url = "${base}theme/gone.zip")
        val dialog = ApplyThemeDialog.show(activity.supportFragmentManager, item)
        // The one-second idle lets the dialog settle before its premium row is expected shown and
        // its download row hidden.
        idleMain(1000)
        assertEquals(View.VISIBLE, dialog.binding.layoutPremium.visibility)
        assertEquals(View.GONE, dialog.binding.layoutDownload.visibility)

        dialog.binding.tvExchangeCoin.performClick()
        // The download of this zip is expected to fail, so the wait ends only when the dialog
        // state's downloadError turns true.
        idleUntil { dialog.state.value.downloadError }

        assertEquals(0, ExchangeCoinHelper.getCoin(app))
        assertEquals(View.VISIBLE, dialog.binding.layoutDownload.visibility)
        assertEquals(app.getString(R.string._retry), dialog.binding.tvDownload.text.toString())
        assertTrue(app.component.themeAppliedHelper.listThemeDownloaded.isEmpty())
        // No theme style was stored, so the failed download applied nothing.
        assertNull(SharePrefUtils.getDefaultSharedPreferences(app).getString(Constant.STYLE_THEME, null))
    }
}
