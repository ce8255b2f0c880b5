// Stand-in for the zhpan page indicator (com.zhpan.indicator), which no registry here serves: draws
// one dot per page of a ViewPager2 and marks the current page. Only the members the app calls.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {
    private final Paint normal = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint checked = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int currentPage;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normal.setColor(Color.parseColor("#C4C4C4"));
        checked.setColor(Color.parseColor("#FF6F8C"));
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        pageCount = adapter == null ? 0 : adapter.getItemCount();
        currentPage = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                RecyclerView.Adapter<?> current = viewPager.getAdapter();
                pageCount = current == null ? 0 : current.getItemCount();
                currentPage = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            canvas.drawCircle(radius + i * radius * 3, radius, radius, i == currentPage ? checked : normal);
        }
    }
}
