/*
 * Reads Boolean flags and typed Long or String values by key. init takes a debug flag and default
 * values, and fetchAndActivate reports its outcome as a Result.
 */
package com.welnotix.app.adslovin.ads.remote

interface RemoteConfigController {
    fun init(isDebug: Boolean, defaultValue: Map<String, Any>)

    suspend fun fetchAndActivate(): Result<Boolean>

    fun getBoolean(key: RemoteKey.BooleanKey): Boolean

    fun <V : RemoteValue<Long>> getLong(key: RemoteKey.LongKey<V>): V

    fun <V : RemoteValue<String>> getString(key: RemoteKey.StringKey<V>): V

    companion object {
        /**
         * Created lazily on first access, and the synchronized getter means all callers share one
         * RemoteConfigControllerImpl.
         */
        @get:Synchronized
        val instance: RemoteConfigController by lazy {
            RemoteConfigControllerImpl()
        }
    }
}
