/*
 * Helpers that build remote config keys from a name and a default, and wrap a key in a delegate
 * that reads it. For enum-backed string and long values, the reified type captures the enum's
 * class, so callers pass only the name and default.
 */
package com.welnotix.app.adslovin.ads.remote

inline fun <reified V : Enum<V>> remoteStringKey(
    key: String,
    defaultValue: V,
): RemoteKey.StringKey<V> where V : RemoteValue<String> {
    // V::class.java is available only because V is reified, which is why these helpers are inline.
    return RemoteKey.StringKey(key, defaultValue, V::class.java)
}

inline fun <reified V : Enum<V>> remoteStringOf(
    remoteKey: RemoteKey.StringKey<V>,
): StringValueRemoteConfigDelegate<V> where V : RemoteValue<String> {
    return StringValueRemoteConfigDelegate(remoteKey)
}

inline fun <reified V : Enum<V>> remoteLongKey(
    key: String,
    defaultValue: V,
): RemoteKey.LongKey<V> where V : RemoteValue<Long> {
    return RemoteKey.LongKey(key, defaultValue, V::class.java)
}

inline fun <reified V : Enum<V>> remoteLongOf(
    remoteKey: RemoteKey.LongKey<V>,
): LongValueRemoteConfigDelegate<V> where V : RemoteValue<Long> {
    return LongValueRemoteConfigDelegate(remoteKey)
}

/**
 * Boolean keys carry no enum class, so this helper is neither inline nor generic.
 */
fun remoteBooleanKey(
    key: String,
    defaultValue: Boolean,
): RemoteKey.BooleanKey {
    return RemoteKey.BooleanKey(key, defaultValue)
}

fun remoteBooleanOf(
    remoteKey: RemoteKey.BooleanKey,
): BooleanValueRemoteConfigDelegate {
    return BooleanValueRemoteConfigDelegate(remoteKey)
}
