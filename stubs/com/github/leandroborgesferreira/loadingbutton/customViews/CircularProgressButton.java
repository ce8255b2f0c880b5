// Stand-in for the loading button library (com.github.leandroborgesferreira.loadingbutton), which no
// registry here serves: a button that shows a working state (its text replaced by a spinner and further
// clicks ignored), a done state (a round mark of the given colour holding the given picture) and goes back
// to its text. Only the members the app calls.
package com.github.leandroborgesferreira.loadingbutton.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

public class CircularProgressButton extends Button {
    private enum State { IDLE, PROGRESS, DONE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private State state = State.IDLE;
    private CharSequence idleText;
    private int doneColor;
    private Bitmap doneImage;
    private float sweepStart;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** Working: the text gives way to a turning arc; clicks are ignored until done or reverted. */
    public void startAnimation() {
        if (state == State.IDLE) idleText = getText();
        state = State.PROGRESS;
        setText("");
        setClickable(false);
        invalidate();
    }

    /** Done: a filled circle of fillColor with the picture in it. */
    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        if (state == State.IDLE) idleText = getText();
        state = State.DONE;
        doneColor = fillColor;
        doneImage = bitmap;
        setText("");
        setClickable(false);
        invalidate();
    }

    /** Back to the button with its text. */
    public void revertAnimation() {
        if (state != State.IDLE) setText(idleText);
        state = State.IDLE;
        doneImage = null;
        setClickable(true);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight()) * 0.7f;
        RectF box = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        if (state == State.PROGRESS) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(getCurrentTextColor());
            canvas.drawArc(box, sweepStart, 270, false, paint);
            sweepStart = (sweepStart + 12) % 360;
            postInvalidateDelayed(16);
        } else if (state == State.DONE) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(doneColor);
            canvas.drawOval(box, paint);
            if (doneImage != null) {
                box.inset(size / 5, size / 5);
                canvas.drawBitmap(doneImage, null, box, null);
            }
        }
    }
}
