package com.welnotix.app.adslovin.ktx

/**
 * KTX
 *
 * 含有 Fragment 的 Activity
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ParentActivity
