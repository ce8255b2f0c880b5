/*
 * Draws a translucent white rounded track across the whole view, then a yellow rounded bar from
 * the left edge to the progress share of the width. setProgress clamps the value and asks for a
 * redraw, and the property can only be written through it.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.customView.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The splash screen's progress bar: a rounded track filled up to the progress (0..100). */
class SeekbarSplash @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#55FFFFFF") }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F8D04A") }

    var progress: Int = 0
        private set

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A corner radius of half the height turns both ends into semicircles, giving the pill
        // shape.
        val radius = height / 2f
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, trackPaint)
        // The fill width scales with progress: a 300 px wide view at 40 fills 300 * 40 / 100f =
        // 120 px.
        canvas.drawRoundRect(0f, 0f, width * progress / 100f, height.toFloat(), radius, radius, progressPaint)
    }
}
