package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeStyle
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeColor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppliedColorThemeFlow(
    private val source: Flow<ThemeStyle>
) : Flow<ItemThemeColor?> {

    // Emits the color item of a color theme, or null for any other theme style
    override suspend fun collect(collector: FlowCollector<ItemThemeColor?>) {
       source.collect {
           collector.emit((it as? ThemeStyle.Color)?.item)
        }
    }
}
