package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CustomActivity.collectLatestWhenStateAtLeast(
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    flow: Flow<Boolean>
) {
    lifecycleOwner.repeatOnLifecycle(minState) {
        flow.collectLatest { isRpo ->
            this@collectLatestWhenStateAtLeast.soundAdapter.let {
                it.setListPremium(
                    if (isRpo) emptyList() else listSoundPremium - listSoundPremiumUnlocked
                )
            }
            this@collectLatestWhenStateAtLeast.effectAdapter.let {
                it.setListPremium(
                    if (isRpo) emptyList() else listEffectPremium - listEffectPremiumUnlocked
                )
            }
        }
    }
}
