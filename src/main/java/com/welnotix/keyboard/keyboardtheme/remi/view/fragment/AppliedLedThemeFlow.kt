package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeStyle
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeLed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppliedLedThemeFlow(
    private val flow: Flow<ThemeStyle>
) : Flow<ItemThemeLed?> {

    // chuyển mỗi style thành item led, null nếu không phải style led
    override suspend fun collect(collector: FlowCollector<ItemThemeLed?>) {
        flow.collect {
            collector.emit((it as? ThemeStyle.Led)?.item)
        }
    }
}
