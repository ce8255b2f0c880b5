/*
 * Checks remote config through two entry points. The shared remoteConfig's fetch succeeds, and
 * repeating it yields the same result. The ad flags keep their defaults. RemoteConfigController
 * maps a stored long to the enum entry with that value.
 */
package com.welnotix.app.adslovin.remote

import com.welnotix.app.adslovin.ads.remote.RemoteConfigController
import com.welnotix.app.adslovin.ads.remote.remoteLongKey
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.adslovin.config.DemoLongValue
import com.welnotix.app.adslovin.config.remoteConfig
import com.welnotix.app.awaitWithMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {

    @Test
    fun flagsKeepTheirDefaultsAfterFetchAndActivate() {
        val result = awaitWithMainLooper { remoteConfig.fetchAndActivate() }

        assertEquals(Result.success(true), result)
        assertTrue(remoteConfig.homeIntersAds)
        assertTrue(remoteConfig.settingIntersAds)
        assertTrue(AdsConfigs.APP_BANNER_ADS.isEnable)
        // A second caller gets the outcome of the fetch already made.
        assertEquals(Result.success(true), awaitWithMainLooper { remoteConfig.fetchAndActivate() })
    }

    @Test
    fun enumValuesAreMatchedByValueElseTheDefault() {
        val config = RemoteConfigController.instance
        // demo_long holds 100, which the test expects to match DEMO_LONG_VALUE_2. The value 7
        // matches no entry, so the given default, DEMO_LONG_VALUE, comes back.
        config.init(false, mapOf("demo_long" to 100L, "demo_unknown" to 7L))

        assertEquals(DemoLongValue.DEMO_LONG_VALUE_2, config.getLong(remoteLongKey("demo_long", DemoLongValue.DEMO_LONG_VALUE)))
        assertEquals(DemoLongValue.DEMO_LONG_VALUE, config.getLong(remoteLongKey("demo_unknown", DemoLongValue.DEMO_LONG_VALUE)))
    }
}
