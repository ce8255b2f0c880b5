/*
 * Checks the premium path from the billing side. Pressing Buy on BuyPremiumActivity while nothing
 * is owned leaves the app free. A purchase already in the store's owned list is restored during
 * the splash. That restore sets the saved pay flag, makes the premium helper's flow emit true and
 * turns off interstitials. BillingClient.ownedPurchases is static and shared by all tests, so the
 * @After hook empties it.
 */
package com.welnotix.keyboard.keyboardtheme.remi.rm.a_pro

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.awaitWithMainLooper
import com.welnotix.app.idleMain
import com.welnotix.keyboard.keyboardtheme.AppDriver
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.rm.utils.RmSave
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings.BuyPremiumActivity
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PremiumPurchaseTest {

    /**
     * JUnit builds a new instance for each test, so the application and its premium helper are
     * looked up once per test.
     */
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val premiumHelper = app.component.premiumHelper

    @After
    fun emptyTheStore() {
        // Without this, a purchase added by one test would still be owned, and restored, in the
        // next.
        BillingClient.ownedPurchases.clear()
    }

    @Test
    fun buyingOnTheStoreStandInLeavesTheAppFree() {
        val activity = Robolectric.buildActivity(BuyPremiumActivity::class.java).setup().get()
        idleMain()
        // The price has to be loaded and shown before Buy is pressed. After the buy flow the
        // activity stays open, and neither the saved flag nor the helper reports premium.
        assertEquals("$4.99", activity.binding.tvPrice.text.toString())

        activity.binding.btnBuy.performClick()
        idleMain()

        assertFalse(activity.isFinishing)
        assertFalse(RmSave.getPay(app))
        assertFalse(premiumHelper.isPremium())
    }

    @Test
    fun splashRestoresAPaidPurchaseAndKeepsThePrice() {
        // Only a test may make the store hold a purchase.
        BillingClient.ownedPurchases.add(
            Purchase("{\"productId\":\"${app.getString(R.string.id_buy_theme)}\",\"purchaseState\":1,\"purchaseToken\":\"token\"}", "")
        )
        // The owned purchase carries the app's own product id and purchaseState 1, the billing
        // library's purchased state, so the restore counts it as paid.
        AppDriver().launch() // the splash restores the purchases and reads the price
        assertEquals("$4.99", app.price)
        assertTrue(RmSave.getPay(app))
        // The flow's first value must already be true. The following idle lets the ad controller
        // pick up the change before its premium state is read.
        assertTrue(awaitWithMainLooper { premiumHelper.isPremiumFlow().first() })
        idleMain()
        val ads = app.component.applovinController
        assertTrue(ads.isPremium())
        assertFalse(awaitWithMainLooper { ads.loadMaxInterstitial(AdsConfigs.HOME_INTERS_ADS) })
    }
}
