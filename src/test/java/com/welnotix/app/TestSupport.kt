package com.welnotix.app

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf

/** Advances the main looper's clock by [millis], running what falls due (ad callbacks, timers). */
fun idleMain(millis: Long = 200) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

/** Turns the main looper until [condition] holds (work started off the main thread reports there). */
fun idleUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        idleMain(50)
        Thread.sleep(5)
    }
}

/**
 * Runs a suspending call off the main thread while the main looper keeps turning (the ad SDK reports
 * on the main thread), and returns its result.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> awaitWithMainLooper(block: suspend CoroutineScope.() -> T): T {
    val result = CoroutineScope(Dispatchers.IO).async(block = block)
    val deadline = System.currentTimeMillis() + 10_000
    while (!result.isCompleted) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        idleMain(50)
        Thread.sleep(5)
    }
    return result.getCompleted()
}
