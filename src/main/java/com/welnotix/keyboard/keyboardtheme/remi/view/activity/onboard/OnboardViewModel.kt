/*
 * Drives the onboarding screen. It builds the first state from premium status and native ad
 * availability, loads the onboarding interstitial on creation, and applies page-change actions to
 * the state. isLoadingAds is set around the load, which the state uses to hold the next button on
 * the last page.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard

import androidx.lifecycle.viewModelScope
import com.welnotix.app.adslovin.ads.ApplovinController
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.base.vm.AbsViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class OnboardViewModel @Inject constructor(
    private val applovinController: ApplovinController
) : AbsViewModel<OnboardAction, OnboardEvent, OnboardState>() {

    init {
        initHandleChangePosition()
        viewModelScope.launch {
            updateState {
                copy(
                    isLoadingAds = true
                )
            }
            // interstitialLoaded stays null until this returns. After that, isLoadingAds is
            // cleared together with storing the returned result.
            val loaded = applovinController.loadMaxInterstitial(AdsConfigs.ONBOARD_INTERS_ADS)
            updateState { copy(
                isLoadingAds = false,
                interstitialLoaded = loaded
            ) }
        }
    }

    override fun initUiState(): OnboardState {
        val isPremium = applovinController.isPremium()
        // Read only here, so the page list and its length are fixed from the first state onward,
        // and any position sent later must fit that list.
        val loadedNative = applovinController.availableNative(AdsConfigs.ONBOARD_FULL_NATIVE_PAGE_3_ADS)
        return OnboardState(
            isPremium = isPremium,
            loadedNative = loadedNative,
        )
    }

    private fun initHandleChangePosition() {
        val changePositionFlow = _action.filterIsInstance<OnboardAction.ChangePosition>()
        viewModelScope.launch {
            // collectLatest cancels an unfinished update when a newer position arrives. The
            // position is not checked against pagerIndexList, so an out-of-range value throws when
            // the state is copied.
            changePositionFlow.collectLatest { action ->
                updateState { copy(position = action.position) }
            }
        }
    }
}
