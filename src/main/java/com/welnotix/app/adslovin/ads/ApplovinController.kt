/*
 * Declares the contract an app uses to drive AppLovin MAX ads. initApplovin takes the debug flag,
 * SDK key and test device ids. Each format then has its own calls: preload, a suspend load, and a
 * suspend show or a Flow that shows into a ViewGroup. Each call takes the ApplovinConfig subtype
 * of its format, so a config cannot reach another format's calls. App-open pending states and a
 * premium flag sit beside the ad calls.
 */
package com.welnotix.app.adslovin.ads

import android.app.Activity
import android.view.ViewGroup
import com.welnotix.app.adslovin.ads.events.ApplovinAppOpenEvent
import com.welnotix.app.adslovin.ads.events.ApplovinBannerEvent
import com.welnotix.app.adslovin.ads.events.ApplovinInterstitialEvent
import com.welnotix.app.adslovin.ads.events.ApplovinNativeEvent
import com.welnotix.app.adslovin.ads.events.ApplovinRewardedEvent
import com.welnotix.app.adslovin.ads.items.UserRewardedItem
import kotlinx.coroutines.flow.Flow

interface ApplovinController {
    /**
     * @param isDebug: Debug mode flag. Ex: BuildConfig.DEBUG
     * @param applovinSdkId: AppLovin sdk id. Ex: "YOUR_SDK_KEY"
     * @param deviceIds: Test device ids. Ex: listOf("YOUR_TEST_DEVICE_ID")
     */
    fun initApplovin(isDebug: Boolean, applovinSdkId: String, deviceIds: List<String>)

    /**
     * Max ads
     */

    fun destroyBannerAds(config: ApplovinConfig.Banner)

    fun destroyNativeAds(config: ApplovinConfig.Native)

    fun preloadMaxInterstitial(config: ApplovinConfig.Interstitial)

    /**
     * Suspends until there is a Boolean answer, so the caller can await the outcome before calling
     * showMaxInterstitial.
     */
    suspend fun loadMaxInterstitial(config: ApplovinConfig.Interstitial): Boolean

    suspend fun showMaxInterstitial(config: ApplovinConfig.Interstitial, activity: Activity): Boolean

    fun preloadMaxRewarded(config: ApplovinConfig.Rewarded)

    suspend fun loadMaxRewarded(config: ApplovinConfig.Rewarded): Boolean

    /**
     * A nullable result lets the caller tell a show that yields a UserRewardedItem apart from one
     * that yields none.
     */
    suspend fun showMaxRewarded(config: ApplovinConfig.Rewarded, activity: Activity): UserRewardedItem?

    fun preloadMaxAppOpen(config: ApplovinConfig.AppOpen)

    /**
     * Is loaded done
     */
    suspend fun loadMaxAppOpen(config: ApplovinConfig.AppOpen): Boolean

    /**
     * Is showing not failed
     */
    suspend fun showMaxAppOpen(config: ApplovinConfig.AppOpen, activity: Activity): Boolean

    fun preloadMaxNative(config: ApplovinConfig.Native)

    /**
     * Not a suspend function, so it answers at once without waiting on a load.
     */
    fun availableNative(config: ApplovinConfig.Native) : Boolean

    suspend fun loadMaxNative(config: ApplovinConfig.Native): Boolean

    /**
     * Gives a Flow of ApplovinNativeEvent for the container instead of one suspend result.
     */
    fun showMaxNativeFlow(config: ApplovinConfig.Native, container: ViewGroup): Flow<ApplovinNativeEvent>

    fun showMaxBannerFlow(config: ApplovinConfig.Banner, container: ViewGroup): Flow<ApplovinBannerEvent>


    /**
     * Max Ads Entry
     */

    fun handleInterstitialEventFlow(config: ApplovinConfig.Interstitial): Flow<ApplovinInterstitialEvent>

    fun handleRewardedEventFlow(config: ApplovinConfig.Rewarded): Flow<ApplovinRewardedEvent>

    /**
     * Pending states are plain Strings, so a removal must pass the same String that was added.
     */
    fun addAppOpenPendingState(state: String)

    fun removeAppOpenPendingState(state: String)

    fun enableAppOpenAd()

    fun handleAppOpenEventFlow(config: ApplovinConfig.AppOpen): Flow<ApplovinAppOpenEvent>

    fun autoHandleShowAppOpenAdFlow(config: ApplovinConfig.AppOpen): Flow<Boolean>

    /**
     * Premium
     */

    fun isPremium() : Boolean

    /**
     * isPremium gives the current value, while this gives it as a Flow for observers;
     * updatePremiumState sets it.
     */
    fun isPremiumFlow() : Flow<Boolean>

    fun updatePremiumState(isPremium: Boolean)
}
