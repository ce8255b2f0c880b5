/*
 * Maps each effect name to a glyph and a colour, and draws an effect as text views that fly
 * outward from a point and fade, each removing itself when its animation ends.
 */
package com.welnotix.keyboard.keyboardtheme.remi.utils

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import kotlin.math.cos
import kotlin.math.sin

/** The key-press effects: their names (index 0 is "Off") and a particle burst that plays one. */
object AnimateHelper {

    // name -> (particle glyph, colour)
    private val effects = linkedMapOf(
        "Heart" to ("♥" to "#F0506E"),
        "Star" to ("★" to "#F8D04A"),
        "Snow" to ("❄" to "#8FD3FE"),
        "Bubble" to ("○" to "#4AB9F8"),
        "Fire" to ("▲" to "#FF7A1A"),
        "Leaf" to ("♣" to "#4CAF50"),
        "Flower" to ("✿" to "#F48FB1"),
        "Sparkle" to ("✦" to "#FFC107"),
        "Music" to ("♪" to "#9C27B0"),
        "Moon" to ("☾" to "#C5B358"),
        "Sun" to ("☀" to "#FF9800"),
        "Butterfly" to ("❦" to "#7E57C2"),
        "Diamond" to ("◆" to "#26C6DA"),
        "Rainbow" to ("●" to "#E91E63"),
    )

    private const val PARTICLES = 6
    private const val DURATION = 600L

    @JvmStatic
    val listStringEffect: List<String> = listOf("Off") + effects.keys

    /** Plays [effect] [count] times as a burst of particles from ([x], [y]) inside [container]. */
    @JvmStatic
    fun playEffect(context: Context, effect: String, x: Float, y: Float, container: ViewGroup, count: Int) {
        // Names without an entry, "Off" among them, return before anything is added.
        val (glyph, color) = effects[effect] ?: return
        val distance = 60 * context.resources.displayMetrics.density
        // Angles repeat every PARTICLES, so each extra count lays another ring along the same six
        // directions. With density 2 the distance is 120 px, and particle 0 ends 120 px right and
        // 60 px up, because -distance/2 lifts the whole burst.
        repeat(count * PARTICLES) { i ->
            val angle = 2 * Math.PI * i / PARTICLES
            val particle = TextView(context).apply {
                text = glyph
                textSize = 18f
                setTextColor(Color.parseColor(color))
                this.x = x
                this.y = y
            }
            container.addView(particle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            particle.animate()
                .translationXBy((distance * cos(angle)).toFloat())
                .translationYBy((distance * sin(angle)).toFloat() - distance / 2)
                .alpha(0f)
                .setDuration(DURATION)
                .withEndAction { container.removeView(particle) }
                .start()
        }
    }
}
