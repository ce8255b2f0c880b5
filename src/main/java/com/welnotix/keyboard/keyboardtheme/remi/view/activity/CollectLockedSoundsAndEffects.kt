/*
 * Keeps the custom screen's sound and effect adapters told which items are locked, collecting the
 * premium flow again each time the owner reaches minState.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CustomActivity.collectLockedSoundsAndEffects(
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    flow: Flow<Boolean>
) {
    lifecycleOwner.repeatOnLifecycle(minState) {
        flow.collectLatest { isPremium ->
            this@collectLockedSoundsAndEffects.soundAdapter.let {
                // A premium user gets no locked items; otherwise locked means premium minus
                // unlocked, e.g. premium {a,b,c} with {b} unlocked leaves {a,c}. The difference is
                // taken only when the flow emits, so later unlocks show here only on a new
                // emission.
                it.setListPremium(
                    if (isPremium) emptyList() else listSoundPremium - listSoundPremiumUnlocked
                )
            }
            this@collectLockedSoundsAndEffects.effectAdapter.let {
                it.setListPremium(
                    if (isPremium) emptyList() else listEffectPremium - listEffectPremiumUnlocked
                )
            }
        }
    }
}
