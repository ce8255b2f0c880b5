package com.welnotix.app.adslovin.ktx

/**
 * KTX
 *
 * 不展示 App Open 广告
 *
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class AntiAppOpenAds
