package com.welnotix.keyboard.keyboardtheme.remi.helper.premium;

import kotlinx.coroutines.flow.Flow;

/** The user's premium state and coin total, as values and as flows that follow every change. */
public interface PremiumHelper {
    boolean isPremium();

    int getCoin();

    Flow<Boolean> isPremiumFlow();

    Flow<Integer> getCoinFlow();
}
