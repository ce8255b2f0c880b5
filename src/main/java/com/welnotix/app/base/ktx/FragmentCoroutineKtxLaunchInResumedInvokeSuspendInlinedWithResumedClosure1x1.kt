package com.welnotix.app.base.ktx

import kotlinx.coroutines.CoroutineScope

class FragmentCoroutineKtxLaunchInResumedInvokeSuspendInlinedWithResumedClosure1x1(
    private val block: (CoroutineScope) -> Unit,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        block(scope)
    }
}
