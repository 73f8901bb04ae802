/*
 * Draws a half-ring gauge made of a background arc, a blurred glow arc, the progress arc and a
 * small tip mark. The arcs start at the left end (180°) and sweep clockwise over the top.
 * initPaints sets up the four paints once, and onSizeChanged fits the arc's oval to the view.
 * drawArcs splits the 180° between progress and background using progressValue and progressMax.
 */
package com.mivano.bajieloan.ui.view.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mivano.bajieloan.R;

public class ArcProgressBar extends View {

    private Paint progressPaint;

    private Paint glowPaint;

    private Paint tipPaint;

    private Paint backgroundPaint;

    private RectF arcRect;

    private float strokeWidth;

    private float halfStrokeWidth;

    private float blurRadius;

    private float sweepAngle;

    private int progressValue;

    private int progressMax;

    private int progressColor = 0xFFF2FF42;

    private int glowColor = 0xFF31FFE4;

    private int backgroundColor = 0xFF0069C8;

    public ArcProgressBar(Context context) {
        super(context);
        initPaints(context);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
        // blurRadius also serves as padding in onSizeChanged, which leaves room for the glow
        // around the stroke.
        blurRadius = context.getResources().getDimension(R.dimen.dp_10);
        strokeWidth = context.getResources().getDimension(R.dimen.dp_20);
        halfStrokeWidth = strokeWidth / 2;
        // 关闭硬件加速，否则BlurMaskFilter无效。
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(progressColor);

        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(strokeWidth);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setColor(glowColor);
        glowPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        // The tip paint uses half the stroke width and the background colour. Drawn as a 0.2° arc
        // with a round cap, it shows as a small dot at the end of the progress stroke.
        tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipPaint.setStyle(Paint.Style.STROKE);
        tipPaint.setStrokeWidth(halfStrokeWidth);
        tipPaint.setColor(backgroundColor);
        tipPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Insets the left, top and right sides by stroke plus blur. The bottom is doubled, so only
        // the upper half of the oval, the half drawArcs uses, falls inside the view.
        arcRect = new RectF(strokeWidth + blurRadius,
                strokeWidth + blurRadius,
                w - strokeWidth - blurRadius,
                2 * (h - strokeWidth - blurRadius * 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawArcs(canvas);
    }

    private void drawArcs(Canvas canvas) {

        // With no maximum set, only the full background is drawn, which also avoids dividing by
        // zero.
        if (progressMax == 0) {
            canvas.drawArc(arcRect,
                    180,
                    180,
                    false, backgroundPaint);
        } else {
            // The 1f forces float division. For example, value 30 of max 120 gives 45°, so the
            // background runs from 225° for 135° and the progress from 180° for 45°.
            sweepAngle = 1f * progressValue / progressMax * 180;
            canvas.drawArc(arcRect,
                    sweepAngle + 180,
                    180 - sweepAngle,
                    false, backgroundPaint);
            // The glow is drawn before the progress arc so the sharp stroke sits on top of the
            // blur.
            canvas.drawArc(arcRect,
                    180,
                    sweepAngle,
                    false, glowPaint);
            canvas.drawArc(arcRect,
                    180,
                    sweepAngle,
                    false, progressPaint);
            canvas.drawArc(arcRect,
                    180 + sweepAngle,
                    0.2f,
                    false, tipPaint);
        }
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    /**
     * Does not call invalidate, so set the maximum before setProgressValue, whose invalidate
     * redraws with both values.
     */
    public void setProgressMax(int progressMax) {
        this.progressMax = progressMax;
    }

    public int getProgressValue() {
        return progressValue;
    }
}
