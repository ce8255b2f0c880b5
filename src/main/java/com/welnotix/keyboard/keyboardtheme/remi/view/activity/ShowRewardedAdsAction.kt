package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import kotlinx.coroutines.CoroutineScope

class ShowRewardedAdsAction(private val scope: CoroutineScope, private val done: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        done()
    }
}
