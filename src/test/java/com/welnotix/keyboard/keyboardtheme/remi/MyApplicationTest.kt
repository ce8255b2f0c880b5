/*
 * Checks, under Robolectric, that the running application wires its component correctly. The
 * shared instance is the application itself. The ad controller can load an interstitial while the
 * user is free and refuses once premium is set. A flag written through the component's preference
 * object is read back by a separately built SharePreferenceImpl. Each test fetches the application
 * from RuntimeEnvironment, and ad loads are awaited through awaitWithMainLooper.
 */
package com.welnotix.keyboard.keyboardtheme.remi

import org.robolectric.RuntimeEnvironment
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.awaitWithMainLooper
import com.welnotix.app.idleMain
import com.welnotix.app.data.sharePreference.SharePreferenceImpl
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    @Test
    fun startStartsTheAdsSdkAndAdsLoad() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        assertSame(app, MyApplication.instance)
        val controller = app.component.applovinController

        // A true result shows the ads SDK was started and usable; premiumUserGetsNoAd expects
        // false for the same call.
        assertTrue(awaitWithMainLooper { controller.loadMaxInterstitial(AdsConfigs.HOME_INTERS_ADS) })
    }

    @Test
    fun premiumUserGetsNoAd() {
        val controller = (RuntimeEnvironment.getApplication() as MyApplication).component.applovinController
        idleMain() // the app has applied the stored (free) state first
        // Premium is set only after the idle, so the stored free state applied at start-up cannot
        // overwrite it afterwards.
        controller.updatePremiumState(true)

        assertTrue(controller.isPremium())
        assertFalse(awaitWithMainLooper { controller.loadMaxInterstitial(AdsConfigs.HOME_INTERS_ADS) })
    }

    @Test
    fun onboardingFlagSetThroughTheComponentIsStored() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        app.component.iSharePreference.setOnboardingShowed(true)

        // A newly built SharePreferenceImpl reads the flag back, so the component wrote to
        // persistent storage and not only to its own object.
        assertTrue(SharePreferenceImpl(app).isOnboardingShowed())
    }
}
