package com.welnotix.app.adslovin.config

/** Global accessor for the remote-config-backed value object. */
val remoteConfig: RemoteConfigManager get() = RemoteConfigManager
