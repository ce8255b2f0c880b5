/*
 * Holds an immutable snapshot of the apply-theme dialog and derives from it which layout to show
 * and whether the selected theme may be used.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload

data class ApplyThemeState(
    val itemThemeDownload: ItemThemeDownload? = null,
    val isDownloading: Boolean  = false,
    val downloadProgress: Int = 0,
    val downloadError: Boolean = false,
    val isApplied: Boolean = false,
    val listThemeDownloaded: List<String> = listOf(),
    val listThemeUnlocked: List<String> = listOf(),
    val isPremium: Boolean = false,
    val isRewardedLoading: Boolean = false,
    val themeList: List<ItemThemeDownload> = listOf(),
    val isShowTheme: Boolean = false
){
    /**
     * A theme is available if it is downloaded, unlocked by name or free. With no selected theme,
     * all three checks are false.
     */
    val isItemAvailable: Boolean
        get() = isDownloaded || itemThemeDownload?.name in listThemeUnlocked || itemThemeDownload?.isFree() == true
    /**
     * This is always the exact negation of isShowDownloadLayout, so exactly one of the two layouts
     * shows.
     */
    val isShowPremiumLayout: Boolean
        get() = !isPremium && !isItemAvailable && !isDownloading
    val isShowDownloadLayout: Boolean
        get() = isPremium ||  isDownloading || isItemAvailable
    /**
     * Matches by theme name.
     */
    val isDownloaded: Boolean
        get() = itemThemeDownload?.name in listThemeDownloaded
}
