/*
 * Holds the onboarding screen's UI state and derives from it which pages appear and how the next
 * button behaves. pagerIndexList builds the page order from isPremium and loadedNative, and
 * position indexes into that list. The last-page, loading-button and next-enabled flags therefore
 * all depend on both the list and the position.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welnotix.keyboard.keyboardtheme.R

data class OnboardState(
    val isLoading: Boolean = false,
    val isLoadingAds: Boolean = false,
    val loadedNative: Boolean = false,
    val isPremium: Boolean,
    val interstitialLoaded: Boolean? = null,
    val position: Int = 0
){
    /**
     * Each constant names a page kind, not a list index. Its index in pagerIndexList shifts
     * depending on whether the third page is included.
     */
    enum class OnboardPageIndex{
        PAGER_1_POSITION,
        PAGER_2_POSITION,
        PAGER_3_POSITION,
        PAGER_4_POSITION;

        @DrawableRes
        fun iconRes(): Int? = when (this) {
            PAGER_1_POSITION -> {
                R.drawable.img_onboard_1
            }
            PAGER_2_POSITION -> {
                R.drawable.img_onboard_2
            }
            PAGER_3_POSITION -> {
                null
            }
            PAGER_4_POSITION -> {
                R.drawable.img_onboard_3
            }
        }

        @StringRes
        fun titleStringRes(): Int? = when (this) {
            PAGER_1_POSITION -> {
                R.string.title_onboard_1
            }
            PAGER_2_POSITION -> {
                R.string.title_onboard_2
            }
            PAGER_3_POSITION -> {
                null
            }
            PAGER_4_POSITION -> {
                R.string.title_onboard_3
            }
        }

        @StringRes
        fun contentStringRes(): Int? = when (this) {
            PAGER_1_POSITION -> {
                R.string.content_onboard_1
            }
            PAGER_2_POSITION -> {
                R.string.content_onboard_2
            }
            PAGER_3_POSITION -> {
                null
            }
            PAGER_4_POSITION -> {
                R.string.content_onboard_3
            }
        }
    }

    val pagerIndexList: List<OnboardPageIndex>
        get() = buildList {
            add(OnboardPageIndex.PAGER_1_POSITION)
            add(OnboardPageIndex.PAGER_2_POSITION)
            // Example: a non-premium user with the native ad loaded gets four pages. A premium
            // user, or one without the native ad, gets [1, 2, 4], so position 2 is then the last
            // page.
            if (!isPremium && loadedNative) {
                add(OnboardPageIndex.PAGER_3_POSITION)
            }
            add(OnboardPageIndex.PAGER_4_POSITION)
        }

    /**
     * Unlike the getters below, this is computed once when the instance is built, and each copy
     * recomputes it. A position outside pagerIndexList's range throws here at construction.
     */
    val isShowLoadingButton: Boolean =
        pagerIndexList[position] == OnboardPageIndex.PAGER_4_POSITION && isLoadingAds

    /**
     * Always the negation of isShowLoadingButton: next is disabled only while ads load on the last
     * page.
     */
    val isButtonNextEnable: Boolean
        get() = !(pagerIndexList[position] == OnboardPageIndex.PAGER_4_POSITION && isLoadingAds)

    val isLastPage: Boolean
        get() = pagerIndexList[position] == OnboardPageIndex.PAGER_4_POSITION
}
