/*
 * Sample Long settings whose constants carry the remote numbers 10 and 100.
 */
package com.welnotix.app.adslovin.config

import com.welnotix.app.adslovin.ads.remote.RemoteValue

enum class DemoLongValue(override val value: Long) : RemoteValue<Long> {
    DEMO_LONG_VALUE(10),
    DEMO_LONG_VALUE_2(100)
}
