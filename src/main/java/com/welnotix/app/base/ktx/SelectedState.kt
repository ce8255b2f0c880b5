/*
 * Three selection states: SELECTED, UN_SELECTED and RE_SELECTED.
 */
package com.welnotix.app.base.ktx

enum class SelectedState {
    SELECTED, UN_SELECTED, RE_SELECTED
}
