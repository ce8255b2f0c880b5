/*
 * Sample String settings in which each constant's remote value matches its own name.
 */
package com.welnotix.app.adslovin.config

import com.welnotix.app.adslovin.ads.remote.RemoteValue

enum class DemoStringValue(override val value: String) : RemoteValue<String> {
    DEMO_STRING_VALUE("DEMO_STRING_VALUE"),
    DEMO_STRING_VALUE_2("DEMO_STRING_VALUE_2")
}
