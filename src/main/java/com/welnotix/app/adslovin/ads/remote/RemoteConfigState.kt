/*
 * Fetch progress: a null isSuccess means no outcome yet; isLoading marks a running fetch.
 */
package com.welnotix.app.adslovin.ads.remote

internal data class RemoteConfigState(val isLoading: Boolean = false, val isSuccess: Boolean? = null)
