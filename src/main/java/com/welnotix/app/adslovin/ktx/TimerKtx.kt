/*
 * Turns a duration in milliseconds into a flow of remaining milliseconds from a CountDownTimer,
 * ticking every interval.
 */
package com.welnotix.app.adslovin.ktx

import android.os.CountDownTimer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun Long.timerCountDownFlow(interval: Long = 1000): Flow<Long> = callbackFlow {
    val countDownTimer = object : CountDownTimer(this@timerCountDownFlow, interval) {
        override fun onTick(millisUntilFinished: Long) {
            trySend(millisUntilFinished)
        }

        // Emits a final 0 and then completes the flow; cancelling collection cancels the timer.
        override fun onFinish() {
            trySend(0L)
            close()
        }
    }

    countDownTimer.start()

    awaitClose {
        countDownTimer.cancel()
    }
}
