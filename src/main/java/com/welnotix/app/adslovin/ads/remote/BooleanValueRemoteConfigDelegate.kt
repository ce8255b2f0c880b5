/*
 * Property delegate that reads a Boolean from the owner's controller on every access, keyed by
 * remoteKey rather than the property name.
 */
package com.welnotix.app.adslovin.ads.remote

import kotlin.reflect.KProperty

class BooleanValueRemoteConfigDelegate(val remoteKey: RemoteKey.BooleanKey) {

    operator fun getValue(
        ownerRemoteConfig: OwnerRemoteConfig,
        property: KProperty<*>
    ): Boolean {
        return ownerRemoteConfig.config.getBoolean(remoteKey)
    }
}
