/*
 * Hilt module that binds each ad helper interface to its implementation in the application-wide
 * singleton component, so every class injecting, say, ApplovinBannerHelper gets the same
 * ApplovinBannerHelperImpl. The binding methods have no bodies because Dagger generates the
 * wiring, so each Impl class must itself be constructible by Dagger.
 */
package com.welnotix.app.adslovin.ads.helpers

import com.welnotix.app.adslovin.ads.helpers.banner.ApplovinBannerHelper
import com.welnotix.app.adslovin.ads.helpers.banner.ApplovinBannerHelperImpl
import com.welnotix.app.adslovin.ads.helpers.initialization.ApplovinInitializationHelper
import com.welnotix.app.adslovin.ads.helpers.initialization.ApplovinInitializationHelperImpl
import com.welnotix.app.adslovin.ads.helpers.interstitial.ApplovinInterstitialHelper
import com.welnotix.app.adslovin.ads.helpers.interstitial.ApplovinInterstitialHelperImpl
import com.welnotix.app.adslovin.ads.helpers.nativead.ApplovinNativeHelper
import com.welnotix.app.adslovin.ads.helpers.nativead.ApplovinNativeHelperImpl
import com.welnotix.app.adslovin.ads.helpers.open.ApplovinAppOpenHelper
import com.welnotix.app.adslovin.ads.helpers.open.ApplovinAppOpenHelperImpl
import com.welnotix.app.adslovin.ads.helpers.rawarded.ApplovinRewardedHelper
import com.welnotix.app.adslovin.ads.helpers.rawarded.ApplovinRewardedHelperImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal interface ApplovinHelperModule {

    @Binds
    @Singleton
    fun bindApplovinBannerHelper(impl: ApplovinBannerHelperImpl): ApplovinBannerHelper

    @Binds
    @Singleton
    fun bindApplovinNativeHelper(impl: ApplovinNativeHelperImpl): ApplovinNativeHelper

    @Binds
    @Singleton
    fun bindApplovinInitializationHelper(impl: ApplovinInitializationHelperImpl): ApplovinInitializationHelper

    @Binds
    @Singleton
    fun bindApplovinInterstitialHelper(impl: ApplovinInterstitialHelperImpl): ApplovinInterstitialHelper

    @Binds
    @Singleton
    fun bindApplovinRewardedHelper(impl: ApplovinRewardedHelperImpl): ApplovinRewardedHelper

    @Binds
    @Singleton
    fun bindApplovinAppOpenHelper(impl: ApplovinAppOpenHelperImpl): ApplovinAppOpenHelper
}
