/*
 * Draws a circular progress ring whose filled part starts at 12 o'clock and runs clockwise. A
 * sweep gradient shades the filled part from startColor to a color interpolated at the current
 * percent and the rest in defaultColor; at exactly 1 it blends from startColor to endColor around
 * the ring. Two half-disc caps, a start cap and a progress dot, are drawn in a strokeWidth square
 * at the top center and rotated into place. Percent is set directly by setPercent or through a
 * lazily created SmoothHandler, and each color setter keeps the cached deltas and gradient arrays
 * in step before redrawing.
 */
package com.mivano.bajieloan.support.widgets.circleprogress;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.mivano.bajieloan.R;

import java.lang.ref.WeakReference;

public class MagicProgressCircle extends View implements ISmoothTarget{

    /**
     * Within [0, 1] once set through setPercent; the initial value may be -1, and any value not
     * above 0 draws an empty ring.
     */
    private float percent;
    private Paint ringPaint;
    private Paint startPaint;
    private Paint progressPaint;
    private int strokeWidth;
    private int startColor;
    private int endColor;
    private int defaultColor;
    private int percentColor;
    /**
     * Four-stop gradient for a partial ring: start, interpolated color, then default twice; its
     * positions live in sweepPositions.
     */
    private int[] sweepColors;
    private int[] endSweepColors;
    private int[] defaultSweepColors;
    private float[] sweepPositions;
    private float[] endPositions;
    private final RectF oval = new RectF();
    private SmoothHandler smoothHandler;

    /**
     * Per-channel end-minus-start differences and start channels, cached by updateColorDeltas for
     * computePercentColor.
     */
    private int redDelta, greenDelta, blueDelta;
    private int startRed , startGreen, startBlue;

    public MagicProgressCircle(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MagicProgressCircle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // isInEditMode is true in the layout editor, where a 0.6 preview is used; otherwise -1,
        // which onDraw treats as no progress.
        float defaultProgress = isInEditMode() ? 0.60f : -1;
        // 18dp in pixels, rounded by adding 0.5 before truncating; at density 2.0 that is 36.5,
        // giving 36.
        int defaultStrokeWidth = (int)(18 * getResources().getDisplayMetrics().density + 0.5f); // default 18

        if (context != null && attrs != null) {

            TypedArray attributes = null;

            try {
                attributes = context.obtainStyledAttributes(attrs, R.styleable.MagicProgressCircle);

                // Attributes are read by position 0 to 4 within R.styleable.MagicProgressCircle,
                // so these indexes must follow its declared order.
                percent = attributes.getFloat(0, defaultProgress);
                strokeWidth = (int) attributes.getDimension(1, defaultStrokeWidth);

                startColor = attributes.getColor(2, getResources().getColor(2131492992));
                endColor = attributes.getColor(3, getResources().getColor(2131492991));
                defaultColor = attributes.getColor(4, getResources().getColor(2131492990));

            } finally {
                // Sits in finally, so an obtained TypedArray is recycled even when a read throws.
                if (attributes != null) {
                    attributes.recycle();
                }
            }
        } else {
            percent = defaultProgress;
            strokeWidth = defaultStrokeWidth;

            startColor = getResources().getColor(2131492992);
            endColor = getResources().getColor(2131492991);
            defaultColor = getResources().getColor(2131492990);
        }

        // stroke of the whole circle
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeJoin(Paint.Join.ROUND);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);

        // starting point
        startPaint = new Paint();
        startPaint.setColor(startColor);
        startPaint.setAntiAlias(true);
        startPaint.setStyle(Paint.Style.FILL);

        // progress dot
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);

        // Deltas must exist before any percentColor is computed; percentColor is still 0 here, so
        // sweepColors[1] is a placeholder until onDraw sets it.
        updateColorDeltas();

        sweepColors = new int[] {
                startColor, percentColor, defaultColor, defaultColor
        };
        endSweepColors = new int[] {
                startColor, endColor
        };
        defaultSweepColors = new int[] {
                defaultColor, defaultColor
        };
        // Only the outer positions are fixed at 0 and 1; onDraw fills the middle two with the
        // current percent.
        sweepPositions = new float[4];
        sweepPositions[0] = 0f;
        sweepPositions[3] = 1f;

        endPositions = new float[] {
                0f, 1f
        };
    }

    /**
     * Extracts RGB channels, ignoring alpha. Example: start 0xFF102030 and end 0xFF302010 give
     * redDelta 32, greenDelta 0 and blueDelta -32.
     */
    private void updateColorDeltas() {
        int endRed, endGreen, endBlue;

        endRed = (endColor & 0x00FF0000) >> 16;
        endGreen = (endColor & 0x0000FF00) >> 8;
        endBlue = (endColor & 0x000000FF);

        startRed = (startColor & 0x00FF0000) >> 16;
        startGreen = (startColor & 0x0000FF00) >> 8;
        startBlue = (startColor & 0x000000FF);

        redDelta = endRed - startRed;
        greenDelta = endGreen - startGreen;
        blueDelta = endBlue - startBlue;
    }

    //    ***************************************************************
    //    ***************************************************************
    //    Smoothed Percent
    //    ***************************************************************
    //    ***************************************************************

    /**
     * Set the progress percent
     *
     * @param percent
     *            percent, clamped to [0, 1]
     */
    @Override
    public void setPercent( float percent ) {
        // Clamps out-of-range input, so 1.3 becomes 1 and -0.2 becomes 0; an existing handler is
        // told the clamped value, and the view redraws only if the value changed.
        float tmp = Math.max(0, Math.min(1f, percent));

        if (smoothHandler != null)
            smoothHandler.commitPercent(tmp);

        if (this.percent != tmp) {
            this.percent = tmp;

            // we need to manually tell the view to redraw itself
            invalidate();
        }
    }

    public void setSmoothPercent(float percent) {
        // Creates the handler on first use and passes it the target percent.
        SmoothHandler handler = getSmoothHandler();
        handler.setSmoothPercent(percent);;
    }

    public void animatePercent(float percent, long duration){
        SmoothHandler handler = getSmoothHandler();
        handler.setSmoothPercentInDuration(percent, duration);
    }

    private SmoothHandler getSmoothHandler(){
        if (smoothHandler == null) {
            // The handler gets only a weak reference, so it does not keep this view reachable.
            smoothHandler = new SmoothHandler(new WeakReference<ISmoothTarget>(this));
        }
        return smoothHandler;
    }

    /**
     * Get the progress percent
     *
     * @return percent
     */
    @Override
    public float getPercent() {
        return percent;
    }

    //    ***************************************************************
    //    ***************************************************************
    //    Colors
    //    ***************************************************************
    //    ***************************************************************

    /**
     * Set the starting color of gradient
     *
     * @param startColor
     *            color
     */
    public void setStartColor(int startColor) {
        if (this.startColor != startColor) {
            this.startColor = startColor;

            // Recomputes deltas so the next interpolated color starts from the new start color.
            updateColorDeltas();

            // if the stroke gradient hasn't been initialized,
            // this would cause a problem
            sweepColors[0] = this.startColor;

            // update the startPaint arc
            startPaint.setColor(startColor);

            // update the gradient between the start and end
            endSweepColors[0] = this.startColor;

            invalidate();
        }
    }

    /**
     * Get the starting color of gradient
     *
     * @return startColor color
     */
    public int getStartColor() {
        return startColor;
    }

    /**
     * Set the ending color of gradient
     *
     * @param endColor
     *            color
     */
    public void setEndColor(int endColor) {
        if (this.endColor != endColor) {
            this.endColor = endColor;

            // sweepColors has no end-color slot: the end color reaches a partial ring only through
            // percentColor via the new deltas, and a full ring through endSweepColors.
            updateColorDeltas();

            // update the gradient between the start and end
            endSweepColors[1] = this.endColor;

            invalidate();
        }
    }

    /**
     * Get the ending color of gradient
     *
     * @return endColor color
     */
    public int getEndColor() {
        return endColor;
    }

    /**
     * Set the unfilled default stroke color of gradient
     *
     * @param defaultColor
     *            color
     */
    public void setDefaultColor(int defaultColor) {
        if (this.defaultColor != defaultColor) {
            this.defaultColor = defaultColor;

            // No delta update is needed because defaultColor takes no part in interpolation; both
            // the partial and the empty gradients are refreshed.
            sweepColors[2] = this.defaultColor;
            sweepColors[3] = this.defaultColor;
            defaultSweepColors[0] = this.defaultColor;
            defaultSweepColors[1] = this.defaultColor;

            invalidate();
        }
    }

    /**
     * Get the unfilled default stroke color of gradient
     *
     * @return defaultColor color
     */
    public int getDefaultColor() {
        return defaultColor;
    }

    //    ***************************************************************
    //    ***************************************************************
    //    Stroke Width
    //    ***************************************************************
    //    ***************************************************************

    /**
     * Set the stroke width
     *
     * @param strokeWidth
     *            pixels
     */
    public void setStrokeWidth( int strokeWidth){
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            ringPaint.setStrokeWidth(this.strokeWidth);
            // requestLayout rather than just invalidate, because onMeasure sizes the cap square
            // from strokeWidth.
            requestLayout();
        }
    }

    /**
     * Get the stroke width
     *
     * @return strokeWidth pixels
     */
    public int getStrokeWidth() {
        return strokeWidth;
    }

    //    ***************************************************************
    //    ***************************************************************
    //    Private Methods
    //    ***************************************************************
    //    ***************************************************************

    // interpolates between start and end color, with a fully opaque alpha
    private void computePercentColor(float percent){
        // Each channel is start plus delta times percent. Subtracting 256 * 65536, which is 2^24,
        // from a value whose top byte is zero wraps that byte to 0xFF, which is how the alpha
        // becomes opaque. Example: with the deltas above and percent 0.5, red 0x10+16 = 0x20,
        // green 0x20 and blue 0x30-16 = 0x20 give 0x00202020, which becomes 0xFF202020.
        percentColor = ((int) (startRed + (redDelta * percent)) << 16)
                + ((int) (startGreen + (greenDelta * percent)) << 8)
                + (int) (startBlue + (blueDelta * percent)) - (256 * 65536);
    }

    //    ***************************************************************
    //    ***************************************************************
    //    Overrides
    //    ***************************************************************
    //    ***************************************************************


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cap square is strokeWidth wide and centered horizontally on the top edge, where the
        // ring's stroke crosses 12 o'clock. Example: width 200 and stroke 18 give left 91, right
        // 109, top 0, bottom 18.
        oval.left = (getMeasuredWidth()) / 2 - strokeWidth / 2;
        oval.top = 0;
        oval.right = (getMeasuredWidth()) / 2 + strokeWidth / 2;
        oval.bottom = strokeWidth;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int saveCount = canvas.save();

        // center of the view
        int centerX = getMeasuredWidth()/2;
        int centerY = getMeasuredHeight()/2;
        // radius of the circle with the stroke considered
        int radius = (getMeasuredWidth()/2) - (strokeWidth/2);
        float angle; // to keep track of the current angle calculated

        float checkedPercent = percent;
        // Values strictly between 0.97 and 1, such as 0.99, draw as 0.97; exactly 1 still takes
        // the full-ring branch.
        if (checkedPercent > 0.97 && checkedPercent < 1){
            checkedPercent = 0.97f;
        }
        // Draw Circle
        canvas.save();

        // rotate so the stroke begins at 12 o'clock
        canvas.rotate(-90, centerX, centerY);

        // calculate the Gradient
        SweepGradient shader;
        // A SweepGradient starts at 3 o'clock, so the earlier -90 rotation moves its 0 position to
        // 12 o'clock. Partial progress uses the four stops, exactly 1 uses start-to-end, and
        // anything else, including -1, uses the uniform default color.
        if (checkedPercent < 1 && checkedPercent > 0) {

            computePercentColor(checkedPercent);

            sweepColors[1] = percentColor;
            // Positions become [0, p, p, 1], and repeating p makes a hard edge between
            // percentColor and the default color. With p 0.5, the first half blends from start to
            // percentColor and the second half is default.
            sweepPositions[1] = checkedPercent;
            sweepPositions[2] = checkedPercent;
            shader = new SweepGradient(getMeasuredWidth()/2, getMeasuredHeight()/2,
                    sweepColors, sweepPositions);
        } else if (checkedPercent == 1) {
            shader = new SweepGradient(getMeasuredWidth()/2, getMeasuredHeight()/2,
                    endSweepColors, endPositions);
        } else {

            shader = new SweepGradient(getMeasuredWidth()/2, getMeasuredHeight()/2,
                    defaultSweepColors, endPositions);
        }
        // assign to and draw circle
        ringPaint.setShader(shader);
        canvas.drawCircle(centerX, centerY, radius, ringPaint);
        // Undoes the rotation so the caps below start from unrotated coordinates.
        canvas.restore();


        // Caps appear only with some progress; at exactly 1 only the start cap is drawn, since the
        // dot needs a value below 1.
        if (checkedPercent > 0) {
            // Progress Dot
            if (checkedPercent < 1) {
                canvas.save();
                progressPaint.setColor(percentColor);
                // make sure the end doesn't completely fill in the dot b/c of rounding
                angle = (int) Math.floor(checkedPercent * 360) - 1;

                canvas.rotate(angle, centerX , centerY);
                // With useCenter true, sweeping 180 degrees from -90 fills the right half of the
                // cap square, which the rotation moves to the end of the filled arc.
                canvas.drawArc(oval, -90, 180, true, progressPaint);
                canvas.restore();
            }
            // Start Oval
            canvas.save();
            // Sweeping from 90 fills the left half-disc in startColor, rounding the beginning of
            // the ring at 12 o'clock.
            canvas.drawArc(oval, 90, 180, true, startPaint);
            canvas.restore();
        }

        canvas.restoreToCount(saveCount);
    }
}
