/*
 * Exercises the application's ads controller under Robolectric: banner and native ads placed into
 * containers, interstitial, rewarded and app-open ads loaded and shown, and the per-placement
 * event filters. The SDK reports on the main thread, so suspending load and show calls run through
 * awaitWithMainLooper. Flows are collected in a main-thread scope. The SDK's failure switches and
 * IntersImplementManager's counter are shared between tests, so tearDown resets them after each
 * one.
 */
package com.welnotix.app.adslovin

import android.app.Activity
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.startup.InitializationProvider
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.welnotix.app.adslovin.ads.ApplovinController
import com.welnotix.app.adslovin.ads.events.ApplovinAppOpenEvent
import com.welnotix.app.adslovin.ads.events.ApplovinInterstitialEvent
import com.welnotix.app.adslovin.ads.helpers.interstitial.HandleInterstitialEventFilterFlow
import com.welnotix.app.adslovin.ads.helpers.open.HandleAppOpenEventFilterFlow
import com.welnotix.app.adslovin.ads.items.UserRewardedItem
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.adslovin.config.IntersImplementManager
import com.welnotix.app.adslovin.ktx.AntiAppOpenAds
import com.welnotix.app.awaitWithMainLooper
import com.welnotix.app.idleMain
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ads layer as the app reaches it: the controller of MyApplication's component, on the SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApplovinControllerTest {

    private val app = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * This is the controller the app's component hands out, so loaded ads and the premium state
     * carry over between calls within a test.
     */
    private val controller: ApplovinController = app.component.applovinController
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun tearDown() {
        // Cancelling the scope stops every flow collection the test started.
        scope.cancel()
        AppLovinSdk.setLoadsFail(false)
        AppLovinSdk.setShowsFail(false)
        // Without this reset, the user-action count left by one test would decide whether the next
        // test may show an interstitial.
        IntersImplementManager.resetInters()
    }

    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun bannerGoesIntoItsContainerAndPremiumHidesIt() {
        val container = FrameLayout(app)
        controller.showMaxBannerFlow(AdsConfigs.APP_BANNER_ADS, container).launchIn(scope)
        // The banner is attached asynchronously, so the test waits for the container to gain a
        // child instead of checking at once.
        idleUntil { container.childCount > 0 }

        assertTrue(container.isVisible)
        assertTrue(container.getChildAt(0) is MaxAdView)

        // Turning premium on must both hide the container and empty it. A second of looper time
        // lets the change reach the banner flow.
        controller.updatePremiumState(true)
        idleMain(1000)
        assertFalse(container.isVisible)
        assertEquals(0, container.childCount)
    }

    @Test
    fun interstitialShowsFromTheSecondUserActionOnly() {
        val config = AdsConfigs.HOME_INTERS_ADS
        controller.preloadMaxInterstitial(config)
        // loadMaxInterstitial reports its outcome as a Boolean, here after a preload of the same
        // placement.
        assertTrue(awaitWithMainLooper { controller.loadMaxInterstitial(config) })

        // One user action is not enough, because the gate opens only at the second. After a show,
        // resetInters(true) closes it again.
        IntersImplementManager.userAction()
        assertFalse(IntersImplementManager.isCanShowInters())
        IntersImplementManager.userAction()
        assertTrue(IntersImplementManager.isCanShowInters())

        val activity = activity()
        assertTrue(awaitWithMainLooper { controller.showMaxInterstitial(config, activity) })
        IntersImplementManager.resetInters(true)
        assertFalse(IntersImplementManager.isCanShowInters())
    }

    @Test
    fun adsThatFailToLoadOrDisplayAreNotShown() {
        // With loads failing, every load returns false. Showing the unloaded interstitial returns
        // false, the rewarded show gives no reward (null), and no native ad is available.
        AppLovinSdk.setLoadsFail(true)
        val activity = activity()

        assertFalse(awaitWithMainLooper { controller.loadMaxInterstitial(AdsConfigs.HOME_INTERS_ADS) })
        assertFalse(awaitWithMainLooper { controller.showMaxInterstitial(AdsConfigs.HOME_INTERS_ADS, activity) })
        assertFalse(awaitWithMainLooper { controller.loadMaxRewarded(AdsConfigs.REWARDED_APPLY_THEME) })
        assertNull(awaitWithMainLooper { controller.showMaxRewarded(AdsConfigs.REWARDED_APPLY_THEME, activity) })
        assertFalse(awaitWithMainLooper { controller.loadMaxNative(AdsConfigs.THEME_DIALOG_NATIVE_ADS) })
        assertFalse(controller.availableNative(AdsConfigs.THEME_DIALOG_NATIVE_ADS))

        AppLovinSdk.setLoadsFail(false)
        assertTrue(awaitWithMainLooper { controller.loadMaxInterstitial(AdsConfigs.HOME_INTERS_ADS) })
        // A successful load is not enough for show to return true when the display itself fails.
        AppLovinSdk.setShowsFail(true)
        assertFalse(awaitWithMainLooper { controller.showMaxInterstitial(AdsConfigs.HOME_INTERS_ADS, activity) })
    }

    @Test
    fun eventFiltersPassOnlyTheirPlacementsEvents() = runBlocking {
        // Events keyed A and B go through filters configured for key B. Only B comes out, for
        // interstitial and app-open events alike.
        val inters = flowOf(ApplovinInterstitialEvent.AdLoaded("A"), ApplovinInterstitialEvent.AdLoaded("B"))
        val appOpen = flowOf(ApplovinAppOpenEvent.AdLoaded("A"), ApplovinAppOpenEvent.AdLoaded("B"))
        assertEquals(listOf("B"), HandleInterstitialEventFilterFlow(
            inters, AdsConfigs.HOME_INTERS_ADS.copy(key = "B")).toList().map { it.key })
        assertEquals(listOf("B"), HandleAppOpenEventFilterFlow(
            appOpen, AdsConfigs.APP_OPEN_RESUME_ADS.copy(key = "B")).toList().map { it.key })
    }

    @Test
    fun rewardedAdGivesItsReward() {
        val config = AdsConfigs.REWARDED_APPLY_THEME
        val rewards = mutableListOf<Any>()
        val otherPlacementEvents = mutableListOf<Any>()
        // There are two collectors, one for the placement and one for a copy with another key. The
        // reward events must reach only the first.
        controller.handleRewardedEventFlow(config).onEach { rewards += it }.launchIn(scope)
        controller.handleRewardedEventFlow(config.copy(key = "OTHER_REWARDED")).onEach { otherPlacementEvents += it }.launchIn(scope)
        assertTrue(awaitWithMainLooper { controller.loadMaxRewarded(config) })

        val activity = activity()
        val reward: UserRewardedItem? = awaitWithMainLooper { controller.showMaxRewarded(config, activity) }

        // The shown rewarded ad yields a reward of amount 1.
        assertEquals(1, reward?.amount)
        assertTrue(rewards.isNotEmpty())
        assertTrue(otherPlacementEvents.isEmpty())
    }

    @Test
    fun rewardedAdIsNotShownToPremiumUsers() {
        val config = AdsConfigs.REWARDED_APPLY_THEME
        assertTrue(awaitWithMainLooper { controller.loadMaxRewarded(config) })
        // Premium is set after the ad has loaded, so show itself must check the state and return
        // null.
        controller.updatePremiumState(true)

        val activity = activity()
        assertNull(awaitWithMainLooper { controller.showMaxRewarded(config, activity) })
    }

    @Test
    fun nativeAdGoesIntoItsContainer() {
        val config = AdsConfigs.THEME_DIALOG_NATIVE_ADS
        assertTrue(awaitWithMainLooper { controller.loadMaxNative(config) })
        assertTrue(controller.availableNative(config))

        val container = FrameLayout(app)
        val job = controller.showMaxNativeFlow(config, container).launchIn(scope)
        idleUntil { container.childCount > 0 }
        assertTrue(container.isVisible)
        assertTrue(container.getChildAt(0) is MaxNativeAdView)

        // Cancelling the collection takes the native view out of its container. destroyNativeAds
        // then drops the loaded ad, so the placement reports none available.
        job.cancel()
        idleMain()
        assertEquals(0, container.childCount)
        controller.destroyNativeAds(config)
        assertFalse(controller.availableNative(config))
    }

    /**
     * The AntiAppOpenAds annotation means that bringing this screen up must not show an app-open
     * ad.
     */
    @AntiAppOpenAds
    class NoAppOpenActivity : Activity()

    @Test
    fun appOpenAdShowsWhenTheAppComesToTheForegroundButNotOverAnAntiAppOpenScreen() {
        /**
         * Runs the androidx startup initializers so that what they set up is in place before the
         * app goes to the background and comes back.
         */
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val config = AdsConfigs.APP_OPEN_RESUME_ADS
        val events = mutableListOf<ApplovinAppOpenEvent>()
        controller.handleAppOpenEventFlow(config).onEach { events += it }.launchIn(scope)
        assertTrue(awaitWithMainLooper { controller.loadMaxAppOpen(config) })

        val anti = Robolectric.buildActivity(NoAppOpenActivity::class.java).setup()
        idleMain(1000)
        /**
         * With only the anti-app-open screen in front, a second of looper time passes without an
         * AdDisplayed event.
         */
        assertFalse(events.any { it is ApplovinAppOpenEvent.AdDisplayed })

        /**
         * Stopping the only started activity sends the app to the background. Two seconds later a
         * plain activity brings it back, and the test waits until the ad is displayed over it.
         */
        anti.pause().stop()
        idleMain(2000)
        Robolectric.buildActivity(Activity::class.java).setup()
        idleUntil { events.any { it is ApplovinAppOpenEvent.AdDisplayed } }
    }
}
