/*
 * Draws a square progress ring: a black full circle with a blue arc over it that sweeps clockwise
 * from the top in proportion to progress/max. onMeasure picks the smaller offered side and scales
 * stroke width and radius from it. onDraw places circle and arc from those two fields, so a draw
 * depends on a prior measure. setProgress triggers a redraw; setMax does not.
 */
package com.mivano.bajieloan.business.quickauth.face.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.mivano.bajieloan.R;

//带进度的圆形view
public class CircleProgressBar extends View {
    /**
     * Starts equal to max, so a fresh view shows a full ring.
     */
    private int progress = 100;
    private int max = 100;
    private int strokeWidth = 20;
    private int radius = 75;
    SweepGradient gradient = null;
    private Paint paint = new Paint();
    private RectF arcRect = new RectF();
    private final TextPaint textPaint = new TextPaint();
    private Bitmap bitmap;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.test_pic_6);
        int[] colors = {0xFFFE9A8E, 0xFF3FD1E4, 0xFFDC968E};
        gradient = new SweepGradient(getWidth() / 2, getHeight() / 2, colors, null);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // No invalidate here, so a new max shows only when something else redraws the view.
        this.max = max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate schedules onDraw, which reads the new value into the arc sweep.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The smaller side wins, so the view is always square and the ring fits both dimensions.
        int size = widthSize > heightSize ? heightSize : widthSize;
        // With size 380, half is 190 and ratio is 95, so strokeWidth = 190*20/95 = 40 and radius =
        // 190*75/95 = 150. Each measure starts from the fixed 75:20 proportion, so a size of 0 or 1
        // leaves nothing to divide by zero later.
        int ratio = 75 + 20;

        strokeWidth = size / 2 * 20 / ratio;
        radius = size / 2 * 75 / ratio;

        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.BLACK);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Centre at strokeWidth + radius on both axes, the same square arcRect spans, so the arc
        // lies exactly over the circle.
        canvas.drawCircle(strokeWidth + radius, strokeWidth + radius, radius, paint); // 圆

        paint.setColor(0xFF3FD1E4);

        arcRect.set(strokeWidth, strokeWidth, strokeWidth + radius * 2, strokeWidth + radius * 2);
        // The float cast avoids integer division: progress 25 of 100 gives 0.25, a 90 degree sweep
        // from the top (-90) to three o'clock.
        float present = (float) progress / max;
        canvas.drawArc(arcRect, -90, 360 * present, false, paint);

        // Clearing the paint means each draw starts from defaults; every setting above is applied
        // again on the next call.
        paint.reset();
    }
}
