/*
 * Gives the property delegates a controller to read values from.
 */
package com.welnotix.app.adslovin.ads.remote

interface OwnerRemoteConfig {

    val config: RemoteConfigController
}
