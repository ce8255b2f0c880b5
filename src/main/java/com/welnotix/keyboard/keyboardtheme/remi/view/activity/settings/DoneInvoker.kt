package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings

import kotlinx.coroutines.CoroutineScope

class SettingActivityShowInterstitialAdInvokeSuspendInlinedLaunchInStartedClosure1x1x1(
    private val scope: CoroutineScope,
    private val done: () -> Unit
) : () -> Unit {
    override fun invoke() = done()
}
