/*
 * Tests the SharedPreferences delegates: plain values, nullable objects and lists bound to keys,
 * and flows that emit again when their key changes. Prefs binds each property to a key of one
 * preferences file. The tests read values back both through the delegates and through the raw
 * SharedPreferences.
 */
package com.welnotix.app.base.delegate

import android.content.Context
import android.content.SharedPreferences
import com.welnotix.app.awaitWithMainLooper
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharePreferenceDelegateTest {

    data class Theme(val name: String, val color: Int)

    class Prefs(override val sharedPreferences: SharedPreferences) : OwnerSharePreference {
        var name by valueOf("name", "")
        var lastOpen by valueOf("last_open", 0L)
        var volume by valueOf("volume", 0.5f)
        /**
         * The test below stores text under these keys and expects bad JSON to read as null and as
         * an empty list, so these values are read back from JSON text.
         */
        var theme by valueOf<Theme?>("theme", null)
        var themes by valueListOf<Theme>("themes")
        val lastOpenFlow by valueFlowOf("last_open", 0L)
        val themesFlow by valueListFlowOf<Theme>("themes")
    }

    private val sharedPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
    private val prefs = Prefs(sharedPreferences)

    @Test
    fun valuesAreStoredUnderTheirKeys() {
        prefs.name = "neon"
        prefs.lastOpen = 42L
        prefs.volume = 0.8f
        prefs.theme = Theme("neon", 3)
        prefs.themes = listOf(Theme("a", 1), Theme("b", 2))

        assertEquals("neon", prefs.name)
        // Numbers are stored as numbers, so other readers of the same file see them.
        assertEquals(42L, sharedPreferences.getLong("last_open", 0L))
        assertEquals(0.8f, sharedPreferences.getFloat("volume", 0f))
        assertEquals(Theme("neon", 3), prefs.theme)
        assertEquals(listOf(Theme("a", 1), Theme("b", 2)), prefs.themes)
    }

    @Test
    fun unreadableValuesGiveTheDefault() {
        // Puts text where JSON or a long is expected. Each read must fall back to its default
        // instead of throwing, so "x" under last_open reads as 0.
        sharedPreferences.edit().putString("theme", "{not json").putString("themes", "[").putString("last_open", "x").commit()

        assertNull(prefs.theme)
        assertEquals(emptyList<Theme>(), prefs.themes)
        assertEquals(0L, prefs.lastOpen)
    }

    @Test
    fun flowsEmitTheValueAgainWhenItsKeyChanges() {
        // A flow first emits the current value, here the default 0 because nothing has been
        // written.
        val lastOpen = awaitWithMainLooper { prefs.lastOpenFlow.first() }
        assertEquals(0L, lastOpen)

        val values = awaitWithMainLooper {
            // The collector starts before the writes, and the delay gives it time to subscribe.
            // Writing name must not emit on themesFlow, so the two values taken are the initial
            // empty list and the written list.
            val collected = async { prefs.themesFlow.take(2).toList() }
            delay(100)
            prefs.name = "other key"
            prefs.themes = listOf(Theme("c", 3))
            collected.await()
        }
        assertEquals(listOf(emptyList(), listOf(Theme("c", 3))), values)
    }
}
