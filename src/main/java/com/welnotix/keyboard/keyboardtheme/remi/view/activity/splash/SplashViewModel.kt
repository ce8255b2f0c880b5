/*
 * Drives the splash screen by fetching remote config and then loading either the onboarding native
 * ads or an app-open ad. It also counts down the view time on OnView actions and sends OnNext once
 * the state reports canNextScreen. Separate coroutines update the shared SplashState flags and
 * viewTime, and they can finish in any order. The next screen is chosen once, from the
 * onboarding-shown preference, when the initial state is built.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import androidx.lifecycle.viewModelScope
import com.welnotix.app.adslovin.ads.ApplovinController
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.adslovin.config.remoteConfig
import com.welnotix.app.base.ktx.timerCountDownFlow
import com.welnotix.app.base.vm.AbsViewModel
import com.welnotix.app.data.sharePreference.ISharePreference
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash.SplashState.NextScreen
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SplashViewModel @Inject constructor(
        private val iSharePreference: ISharePreference,
        val   applovinController: ApplovinController
) : AbsViewModel<SplashAction, SplashEvent, SplashState>() {

    init {
        viewModelScope.launch {
            // The ad loaders start after the remote config fetch finishes.
            remoteConfig.fetchAndActivate()

            updateState { it.copy(isFetchedConfig = true) }

            initHandleLoadOnboardNative()
            initHandleLoadAppOpen()
        }

        // These handlers are registered at once, outside the config coroutine, so OnView actions
        // and the next-screen wait are active before the fetch completes.
        initHandleOnView()
        initHandleOnNext()
    }

    override fun initUiState(): SplashState {
        return SplashState(
                nextScreen = if (!iSharePreference.isOnboardingShowed()) NextScreen.Onboarding else NextScreen.Home
        )
    }

    // Counts down in 100 ms steps when enabled, otherwise emits the value once.
    fun timeCounterFlow(time: Long, isEnable: Boolean): Flow<Long> {
        return if (isEnable) time.timerCountDownFlow(100L) else flowOf(time)
    }

    /**
     * Completes on the first state whose view time is over, once the onboard native has loaded.
     */
    private suspend fun awaitViewTimeFinished() {
        AwaitViewTimeFinishedFlow(stateFlow).first()
    }

    private suspend fun awaitCanNextScreen() {
        // Suspends until the first state with canNextScreen true, and first() then stops
        // collecting.
        AwaitCanNextScreenFlow(stateFlow).first()
    }

    private fun initHandleOnView() {
        // flatMapLatest cancels the running countdown on each new OnView and starts again from the
        // remaining viewTime. With isViewing false it re-emits that value only, so the countdown
        // pauses: for example, 3000 left stays 3000.
        actionFlow<SplashAction.OnView>()
                .flatMapLatest { timeCounterFlow(stateValue.viewTime, it.isViewing) }
                .onEach { countDownTimeRemaining ->
                    updateState { it.copy(viewTime = countDownTimeRemaining) }
                }
                .launchIn(viewModelScope)

        actionFlow<SplashAction.OnShowedInterstitial>()
                .onEach { updateState { state -> state.copy(isShowedInterstitial = true) } }
                .launchIn(viewModelScope)
    }

    private fun initHandleOnNext() {
        viewModelScope.launch {
            awaitCanNextScreen()
            // nextScreen is read after the wait, so it is the value in state at that moment.
            sendEvent(SplashEvent.OnNext(stateValue.nextScreen))
        }
    }

    private fun initHandleLoadOnboardNative() {
        // Page 1 is preloaded without waiting; isLoadedOnboardNative waits for every listed page to
        // finish loading in parallel.
        if (stateValue.nextScreen == NextScreen.Onboarding) {
            applovinController.preloadMaxNative(AdsConfigs.ONBOARD_NATIVE_PAGE_1_ADS)

            viewModelScope.launch {
                listOf(AdsConfigs.ONBOARD_FULL_NATIVE_PAGE_3_ADS)
                        .map { async(block = OnboardNativeLoader(this@SplashViewModel, it)) }
                        .awaitAll()

                updateState { it.copy(isLoadedOnboardNative = true) }
            }
        } else {
            // When the next screen is not onboarding there are no native ads to wait for, so the
            // flag is set at once.
            updateState { it.copy(isLoadedOnboardNative = true) }
        }

    }

    private fun initHandleLoadAppOpen() {
        if (iSharePreference.isOnboardingShowed()) {
            viewModelScope.launch {
                // The load finishes before the view-time wait begins, and the ad is shown only
                // after both. A failed load marks the interstitial as shown instead.
                val loadResult = applovinController.loadMaxAppOpen(AdsConfigs.APP_OPEN_RESUME_ADS)
                awaitViewTimeFinished()
                if (loadResult) sendEvent(SplashEvent.ShowInterstitial(AdsConfigs.APP_OPEN_RESUME_ADS))
                else updateState { state -> state.copy(isShowedInterstitial = true) }
            }
        } else {
            // When onboarding has not been shown yet, no app-open ad is loaded and the flag is set
            // directly.
            updateState { state -> state.copy(isShowedInterstitial = true) }
        }
    }

}
