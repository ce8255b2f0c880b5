/*
 * Maps each emitted home state to its loading flag and passes repeated values through.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<HomeState>.isLoadingFlow(): Flow<Boolean> {
    return map { it.isLoading }
}
