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
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SplashViewModel @Inject constructor(
        private val iSharePreference: ISharePreference,
        val   applovinController: ApplovinController
) : AbsViewModel<SplashAction, SplashEvent, SplashState>() {

    init {
        viewModelScope.launch {
            // canNextScreen turns true only after the remote config fetch finishes, and the ad
            // loaders start after it.
            remoteConfig.fetchAndActivate()

            updateState { it.copy(canNextScreen = true) }

            initHandleLoadOnboardNative()
            initHandleLoadAppOpen()
        }

        initHandleOnView()
        initHandleOnNext()
    }

    override fun initUiState(): SplashState {
        return SplashState(
                nextScreen = if (!iSharePreference.isOnboardingShowed()) NextScreen.Onboarding else NextScreen.Home
        )
    }

    // Counts down in 100 ms steps when enabled, otherwise emits the value once.
    fun Long.timeCounterFlow(isEnable: Boolean): Flow<Long> {
        return if (isEnable) timerCountDownFlow(100L) else flowOf(this)
    }

    /**
     * Completes on the first state whose countDown is zero or less.
     */
    private suspend fun awaitViewTimeFinished() {
        stateFlow.mapNotNull { if (it.countDown <= 0L) Unit else null }.first()
    }

    private suspend fun awaitCanNextScreen() {
        AwaitCanNextScreenFlow(stateFlow).first()
    }

    private fun initHandleOnView() {
        // flatMapLatest cancels a running countdown when a new OnView arrives and restarts from
        // its time.
        actionFlow<SplashAction.OnView>()
                .flatMapLatest { it.time.timeCounterFlow(it.isEnable) }
                .onEach { countDownTimeRemaining ->
                    updateState { it.copy(countDown = countDownTimeRemaining) }
                }
                .launchIn(viewModelScope)

        actionFlow<SplashAction.OnShowedInterstitial>()
                .onEach { updateState { state -> state.copy(isInterstitialShown = true) } }
                .launchIn(viewModelScope)
    }

    private fun initHandleOnNext() {
        viewModelScope.launch {
            awaitCanNextScreen()
            // Sent once, gated only by canNextScreen; countdown, native and interstitial flags are
            // not awaited here.
            sendEvent(SplashEvent.OnNext(stateValue.nextScreen))
        }
    }

    private fun initHandleLoadOnboardNative() {
        // Page 1 is preloaded without waiting; isNativeLoaded waits for every listed page to
        // finish loading in parallel.
        if (stateValue.nextScreen == NextScreen.Onboarding) {
            applovinController.preloadMaxNative(AdsConfigs.ONBOARD_NATIVE_PAGE_1_ADS)

            viewModelScope.launch {
                listOf(AdsConfigs.ONBOARD_FULL_NATIVE_PAGE_3_ADS)
                        .map { async { loadOnboardNative(applovinController,it) } }
                        .awaitAll()

                updateState { it.copy(isNativeLoaded = true) }
            }
        } else {
            // Home needs no onboarding natives, so it is marked loaded at once.
            updateState { it.copy(isNativeLoaded = true) }
        }

    }

    private fun initHandleLoadAppOpen() {
        // Only returning users load the app-open ad; it is shown after the countdown ends, and a
        // failed load marks the interstitial as shown.
        if (iSharePreference.isOnboardingShowed()) {
            viewModelScope.launch {
                val loadResult = applovinController.loadMaxAppOpen(AdsConfigs.APP_OPEN_RESUME_ADS)
                awaitViewTimeFinished()
                if (loadResult) sendEvent(SplashEvent.ShowInterstitial(AdsConfigs.APP_OPEN_RESUME_ADS))
                else updateState { state -> state.copy(isInterstitialShown = true) }
            }
        } else {
            updateState { state -> state.copy(isInterstitialShown = true) }
        }
    }

}
