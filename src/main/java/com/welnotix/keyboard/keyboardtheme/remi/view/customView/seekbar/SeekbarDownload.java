/*
 * A plain View that paints a grey rectangle over its whole area, then a green one from the left
 * edge covering the progress share of the width. It redraws each time setProgress is called.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.customView.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A download bar: the part done (0-100) in green over a grey track. */
public class SeekbarDownload extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint done = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public SeekbarDownload(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.parseColor("#C4C4C4"));
        done.setColor(Color.parseColor("#17D22A"));
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped: 130 draws a full bar and -5 an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), track);
        // The int product is divided by a float, so fractions survive. Width 250 at progress 37
        // gives 9250 / 100f = 92.5 px, not 92.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), done);
    }
}
