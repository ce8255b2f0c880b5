/*
 * Exposes the raw remote-config value behind an enum constant.
 */
package com.welnotix.app.adslovin.ads.remote

interface RemoteValue<T> {
    val value: T
}
