/*
 * Draws one dot per page of the attached ViewPager and a filled dot marking the current one. The
 * pager's page-change callbacks update currentPage, pageOffset and snapPage, each change triggers
 * a redraw, and every callback is forwarded to the listener set here. Size and dot positions come
 * from the adapter's page count and the radius.
 */
package com.mivano.bajieloan.support.vpi.viewpageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * One dot per page of a ViewPager with the current page's dot filled. Without snap the filled dot
 * follows the scroll; with snap it jumps once a page is selected. Page changes are passed on to
 * the listener set here.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    /**
     * Page shown in snap mode; it changes only when a page is selected, not while scrolling.
     */
    private int snapPage;
    private float pageOffset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private boolean centered = true;
    private boolean snap = false;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pagePaint.setColor(0xFFCCCCCC);
        fillPaint.setColor(0xFF3A8EE6);
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        // Guards against registering as listener twice on the same pager.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        // view must not be null: it is dereferenced right away.
        viewPager.addOnPageChangeListener(this);
        currentPage = snapPage = viewPager.getCurrentItem();
        pageOffset = 0;
        // Width depends on the page count, so layout is requested too.
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        viewPager.setCurrentItem(initialPosition);
        currentPage = snapPage = initialPosition;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int getCount() {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        return adapter != null ? adapter.getCount() : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = radius * 3;
        float start = getPaddingLeft() + radius;
        if (centered) {
            // Centers the row: with radius 4, three dots span 3*12-4 = 32 pixels, so in 100 pixels
            // of content the first center moves from 4 to 4+50-16 = 38 past the left padding.
            start += (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f - (count * step - radius) / 2f;
        }
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * step, cy, radius, pagePaint);
        }
        // Without snap the dot slides between pages; for example page 1 at offset 0.5 with radius
        // 4 puts it 1.5*12 = 18 pixels past the first center.
        float cx = (snap ? snapPage : currentPage + pageOffset) * step;
        canvas.drawCircle(start + cx, cy, radius, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Row width is count*3-1 radii plus 1 for rounding; three dots of radius 4 need 33 pixels
        // plus padding, and no pages gives 1.
        int width = (int) (getPaddingLeft() + getPaddingRight() + Math.max(count * 3 - 1, 0) * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Without snap, scrolling already moved the dot, so the position is set here only when the
        // pager is idle, as after a jump without scrolling.
        if (snap || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = snapPage = position;
            pageOffset = 0;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
