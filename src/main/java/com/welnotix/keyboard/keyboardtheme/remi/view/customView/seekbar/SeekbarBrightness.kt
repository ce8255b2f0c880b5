/*
 * Wraps AppCompatSeekBar with a range and starting position fixed in init and one listener that
 * passes only the final position to a callback. Progress changes during the drag are ignored.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.customView.seekbar

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/** A 0..100 bar starting at the middle (50 = unchanged) that reports its value when the drag ends. */
class SeekbarBrightness @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs) {

    /**
     * When this is null, the drag-end value is dropped. The listener reads it at drag end, so it
     * can be set any time after construction.
     */
    var onSeekbarResult: ((Int) -> Unit)? = null

    init {
        max = 100
        progress = 50
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onSeekbarResult?.invoke(seekBar.progress)
            }
        })
    }
}
