/*
 * All animation state is derived from the time elapsed since construction, so each draw stands
 * alone and no animator object is kept; onDraw schedules its own next frame.
 */
package com.mivano.bajieloan.ui.view.base.mpb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Indeterminate spinner: a rotating arc that grows and shrinks, taking the next colour of the
 * scheme on each turn. It animates only while shown.
 */
public class CircleProgressBar extends View {

    // One grow-and-shrink cycle of the arc.
    private static final long CYCLE_MS = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int[] colors = {0xFF3A8EE6};
    private final long startTime = SystemClock.uptimeMillis();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(dp(3));
    }

    /**
     * An empty list keeps the current colours, so the palette is never empty and the modulo in
     * onDraw stays valid.
     */
    public void setColorSchemeResources(int... colorResIds) {
        int[] resolved = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            resolved[i] = getResources().getColor(colorResIds[i]);
        }
        if (resolved.length > 0) {
            colors = resolved;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 40dp is the preferred size, which the parent's constraints may override.
        int size = dp(40);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long elapsed = SystemClock.uptimeMillis() - startTime;
        int cycle = (int) (elapsed / CYCLE_MS);
        float fraction = (elapsed % CYCLE_MS) / (float) CYCLE_MS;
        // The sweep goes 10 -> 270 -> 10 degrees while the whole arc turns.
        float sweep = 10 + 260 * (fraction < 0.5f ? fraction * 2 : (1 - fraction) * 2);
        // A full turn every two seconds plus up to 180 degrees within the cycle; at 1500 ms the
        // cycle is 1 at fraction 0.25, so rotation is 270+45 = 315 and sweep 140.
        float rotation = (elapsed % 2000) * 360f / 2000 + fraction * 180;
        // Half the stroke plus a pixel keeps the round stroke inside the square.
        float inset = paint.getStrokeWidth() / 2 + 1;
        // The arc uses the largest square centered in the padded area.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        // With three colours, cycle 4 uses colours[1].
        paint.setColor(colors[cycle % colors.length]);
        canvas.drawArc(oval, rotation, sweep, false, paint);
        // Once hidden the loop stops; the next draw after the view is shown starts it again.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
