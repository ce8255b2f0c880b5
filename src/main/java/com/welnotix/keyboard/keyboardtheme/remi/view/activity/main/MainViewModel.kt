/*
 * Keeps the main screen's state in step with premium status and coin balance, seeding it from
 * current values and then copying in each new value from two flows, collected in coroutines tied
 * to the view model's scope.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

import androidx.lifecycle.viewModelScope
import com.welnotix.app.base.vm.AbsViewModel
import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    val premiumHelper: PremiumHelper
) : AbsViewModel<MainAction, MainEvent, MainState>() {
    override fun initUiState(): MainState {
        return MainState(
            isPremium = premiumHelper.isPremium,
            coin = premiumHelper.coin
        )
    }

    /**
     * Each flow gets its own launch because collectLatest suspends until its flow ends, so one
     * coroutine could not collect both.
     */
    init {
        viewModelScope.launch {
            premiumHelper.isPremiumFlow().collectLatest { isPremium ->
                updateState { copy(isPremium = isPremium) }
            }
        }
        viewModelScope.launch {
            premiumHelper.getCoinFlow().collectLatest { coin ->
                updateState { copy(coin = coin) }
            }
        }
    }

}
