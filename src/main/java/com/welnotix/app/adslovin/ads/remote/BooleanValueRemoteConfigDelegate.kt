package com.welnotix.app.adslovin.ads.remote

import kotlin.reflect.KProperty

class BooleanValueRemoteConfigDelegate(val remoteKey: RemoteKey.BooleanKey) {

    operator fun getValue(
        ownerSharePreference: OwnerRemoteConfig,
        property: KProperty<*>
    ): Boolean {
        return ownerSharePreference.config.getBoolean(remoteKey)
    }
}
