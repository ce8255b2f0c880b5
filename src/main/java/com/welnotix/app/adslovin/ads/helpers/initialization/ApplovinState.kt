package com.welnotix.app.adslovin.ads.helpers.initialization

/**
 * Represents the Applovin initialization state
 */
data class ApplovinState(
    val isLoading: Boolean = false,
    val isInitialized: Boolean = false,
    val isPremium: Boolean = false
)
