/*
 * Wraps Firebase Remote Config for typed reads and a single shared fetch. init sets the fetch
 * interval and defaults, and fetchAndActivate records its progress and outcome in a state flow
 * that all callers share. The first caller that finds no fetch started launches it on an IO scope
 * and joins it, and later callers suspend until an outcome is stored. The getters never look at
 * this state; each reads the current Remote Config value and falls back to the key's default when
 * reading or converting fails.
 */
package com.welnotix.app.adslovin.ads.remote

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.welnotix.app.adslovin.ktx.logMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await

internal class RemoteConfigControllerImpl : RemoteConfigController {
    private val remoteConfig by lazy { Firebase.remoteConfig }

    private val coroutineScope by lazy { CoroutineScope(Dispatchers.IO) }
    private val state by lazy { MutableStateFlow(RemoteConfigState()) }

    override fun init(isDebug: Boolean, defaultValue: Map<String, Any>) {
        val configSettings = remoteConfigSettings {
            // With isDebug set to 0, every fetch may hit the server; otherwise values fetched
            // within the last 3600 seconds (one hour) are reused.
            minimumFetchIntervalInSeconds = if (isDebug) 0 else 3600
        }

        // Neither task is awaited, so both calls return before the settings or defaults are
        // applied.
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.setDefaultsAsync(defaultValue)
    }

    override suspend fun fetchAndActivate(): Result<Boolean> {
        // Once isSuccess is set, no further fetch is started on this instance; later calls just
        // return the stored outcome.
        if (!state.value.isLoading && state.value.isSuccess == null) {
            state.update { it.copy(isLoading = true) }

            coroutineScope.launch {
                // A null result counts as false, and the Boolean itself is dropped: any fetch that
                // doesn't throw is recorded as success.
                val result = runCatching { remoteConfig.fetchAndActivate().await() ?: false }

                if (result.isSuccess) {
                    state.update { it.copy(isLoading = false, isSuccess = true) }
                }

                // A failure is stored as false rather than returned as a failed Result, so callers
                // always get Result.success.
                if (result.exceptionOrNull() != null) {
                    state.update { it.copy(isLoading = false, isSuccess = false) }
                }
            }.join()
        } else {
            // A fetch is already running or finished; wait for its outcome
            state.mapNotNull {
                // mapNotNull skips states whose isSuccess is null, so first() suspends until an
                // outcome is stored.
                it.isSuccess
            }.first().also { isSuccess ->
                return Result.success(isSuccess)
            }
        }

        // After join, the launched block has written true or false, so the null fallback only
        // applies if it wrote nothing.
        return Result.success(state.value.isSuccess ?: false)
    }

    override fun <V : RemoteValue<String>> getString(key: RemoteKey.StringKey<V>): V {
        val value = runCatching {
            val remoteValue = remoteConfig.getString(key.key)

            // If the read, the conversion or a null result fails, value.getOrNull() is null and
            // defaultValue is returned.
            return@runCatching key.matchEnumByValue(remoteValue)
        }

        return value.getOrNull() ?: key.defaultValue
    }

    override fun <V : RemoteValue<Long>> getLong(key: RemoteKey.LongKey<V>): V {
        val value = runCatching {
            key.matchEnumByValue(remoteConfig.getLong(key.key))
        }

        return value.getOrNull() ?: key.defaultValue
    }

    override fun getBoolean(key: RemoteKey.BooleanKey): Boolean {
        val result = runCatching {
            remoteConfig.getBoolean(key.key).also {
                logMessage(this, "Fetched boolean value for key: ${key.key} is $it")
            }
        }

        if (result.isFailure) {
            logMessage(this, "Error getting boolean value for key: ${key.key}")
            // On failure the key's default is returned, so this getter never throws.
            return key.default
        }

        return result.getOrThrow()
    }
}
