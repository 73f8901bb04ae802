/*
 * Draws one arc in a settable colour that sweeps clockwise from the top by progress out of a fixed
 * max of 100. onMeasure makes the view square and sets the stroke width and the arc rectangle from
 * that side, and onDraw rebuilds the paint from these fields each time. setProgress redraws at
 * once, while setColour takes effect at the next draw.
 */
package com.mivano.bajieloan.business.quickauth.face.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

//圆弧进度的旋转View
public class RotaterView extends View {
    /**
     * Stays -1 until the first measure replaces it.
     */
    private int strokeWidth = -1;
    private int max = 100;
    private int progress = 10;
    private int colour = Color.RED;
    private Paint paint = new Paint();
    private RectF arcRect = new RectF();

    public RotaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int size = widthSize > heightSize ? heightSize : widthSize;

        setMeasuredDimension(size, size);
        // Side 300 gives 300/2/30 = 5; sides under 60 give 0, which Android draws as a hairline.
        strokeWidth = size / 2 / 30;
        // Insetting the rectangle by the stroke width keeps the stroke, centred on the rectangle
        // edge, inside the view.
        arcRect.set(strokeWidth, strokeWidth, size - strokeWidth, size - strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setDither(true);
        paint.setAntiAlias(true);

        paint.setStrokeWidth(strokeWidth);
        paint.setColor(colour);
        paint.setStyle(Paint.Style.STROKE);

        float present = (float) progress / max;
        canvas.drawArc(arcRect, -90, 360 * present, false, paint);

        paint.reset();
    }

    public void setColour(int colour){
        // No invalidate, so the new colour appears only when the view next redraws.
        this.colour = colour;
    }
}
