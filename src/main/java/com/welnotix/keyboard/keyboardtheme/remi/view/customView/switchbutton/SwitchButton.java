/*
 * A clickable View implementing Checkable. A tap reaches performClick, which calls toggle; toggle
 * calls setChecked, which stores the value, schedules a redraw and tells the listener. onDraw
 * reads only the checked flag: it picks the track colour and puts the white thumb at the right end
 * when on and the left end when off. onMeasure asks for 48 x 28 dp unless the parent's measure
 * spec overrides that. The listener is optional and replaced by each setOnCheckedChangeListener
 * call.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.customView.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/** An on/off switch drawn as a rounded track with a round thumb; a tap toggles it. */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int COLOR_ON = Color.parseColor("#4AB9F8");
    private static final int COLOR_OFF = Color.parseColor("#C4C4C4");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, taps would not be turned into performClick, and the switch would never
        // toggle from touch.
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value does nothing, so the listener only hears real changes, and a
        // listener that sets the same value back cannot loop.
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        toggle();
        // The toggle runs before super, so any OnClickListener that super.performClick invokes
        // already sees the new state.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the dp default when the spec allows it, caps it at an AT_MOST limit
        // and takes an EXACTLY size as given. At density 2 the default is 96 x 56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2f;
        // The RectF field is reused on each draw rather than allocated inside onDraw.
        track.set(0, 0, getWidth(), h);
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        // The thumb centre sits r from the chosen end and its radius is r - h/10. On a 56 px high
        // view r is 28, the thumb radius is 22.4 and a 5.6 px rim of track shows around it.
        canvas.drawCircle(checked ? getWidth() - r : r, r, r - h / 10f, paint);
    }
}
