/*
 * A property delegate that asks the owner's config for a string-backed enum setting through one
 * fixed StringKey on every read.
 */
package com.welnotix.app.adslovin.ads.remote

import kotlin.reflect.KProperty

class StringValueRemoteConfigDelegate<V>(val remoteKey: RemoteKey.StringKey<V>) where  V : Enum<V>, V : RemoteValue<String> {
    operator fun getValue(ownerRemoteConfig: OwnerRemoteConfig, property: KProperty<*>): V {
        return ownerRemoteConfig.config.getString(remoteKey)
    }
}
