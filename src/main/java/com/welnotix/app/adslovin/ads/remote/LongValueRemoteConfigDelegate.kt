/*
 * Property delegate that returns an enum from the owner's controller through getLong on every
 * access. The enum must also implement RemoteValue<Long>.
 */
package com.welnotix.app.adslovin.ads.remote

import kotlin.reflect.KProperty

class LongValueRemoteConfigDelegate<V>(val remoteKey: RemoteKey.LongKey<V>)
        where V : RemoteValue<Long>, V : Enum<V> {

    operator fun getValue(
        ownerRemoteConfig: OwnerRemoteConfig,
        property: KProperty<*>
    ): V {
        return ownerRemoteConfig.config.getLong(remoteKey)
    }
}
