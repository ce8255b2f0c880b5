/*
 * Maps each emitted home state to its category item list, one list per state.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<HomeState>.categoryItemListFlow(): Flow<List<HomeState.CategoryItem>> {
    return map { it.categoryItemList }
}
