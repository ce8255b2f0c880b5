// Stand-in for the QuadFlask colour picker's view (com.flask.colorpicker, not served here): a wheel of
// colour dots (hue round the circle, saturation from the centre out, `density` rings) over a brightness
// bar; a touch picks the dot or the brightness under the finger.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    /**
     * The view in this stub never reads the wheel type and always draws the same ring of dots,
     * while the library's view draws a FLOWER or a CIRCLE wheel depending on which type is set.
     */
    public enum WHEEL_TYPE {FLOWER, CIRCLE}

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private float hue = 0f;
    private float saturation = 0f;
    private float value = 1f;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(new float[]{hue, saturation, value});
    }

    private float wheelSize() {
        return Math.min(getWidth(), getHeight() - barHeight());
    }

    private float barHeight() {
        return 32 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = (int) (240 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side + (int) barHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = wheelSize() / 2f;
        float step = half / density;
        for (int ring = 0; ring < density; ring++) {
            int dots = ring == 0 ? 1 : ring * 6;
            for (int d = 0; d < dots; d++) {
                float angle = 360f * d / dots;
                paint.setColor(Color.HSVToColor(new float[]{angle, (float) ring / (density - 1), value}));
                double rad = Math.toRadians(angle);
                canvas.drawCircle(half + (float) (ring * step * Math.cos(rad)),
                        half - (float) (ring * step * Math.sin(rad)), step * 0.45f, paint);
            }
        }
        float top = getHeight() - barHeight();
        int cells = 20;
        float w = (float) getWidth() / cells;
        for (int i = 0; i < cells; i++) {
            paint.setColor(Color.HSVToColor(new float[]{hue, saturation, (float) i / (cells - 1)}));
            canvas.drawRect(i * w, top, (i + 1) * w, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (y >= getHeight() - barHeight()) {
            value = Math.max(0f, Math.min(1f, x / getWidth()));
        } else {
            float half = wheelSize() / 2f;
            float dx = x - half;
            float dy = half - y;
            int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / (half / density)));
            int dots = ring == 0 ? 1 : ring * 6;
            float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
            hue = ring == 0 ? 0f : 360f * (Math.round(angle * dots / 360f) % dots) / dots;
            saturation = (float) ring / (density - 1);
        }
        invalidate();
        return true;
    }
}
