/*
 * Provides an ID card capture overlay: it darkens everything outside a centred, card-shaped frame,
 * marks the frame's corners in green, and slides a caller-supplied scanLine image up and down
 * inside it. onLayout sizes the frame at a 1.55 width-to-height ratio, taking 80% of the limiting
 * side. startAnimation builds an endlessly reversing ValueAnimator over the frame's vertical span,
 * and the update listener writes each value as scanLine's top margin. Attaching to a window
 * restarts the animation, detaching ends it, and getPosition reports the frame as fractions of the
 * view size.
 */
package com.mivano.bajieloan.business.quickauth.idcard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class IDCardIndicator extends View {

    private Rect frame = null;
    private Paint paint = null;
    private Rect clipRect = null;
    /**
     * Set by the caller; its layout params must be RelativeLayout.LayoutParams, since the listener
     * casts them.
     */
    public ImageView scanLine;
    private ValueAnimator animator;
    /**
     * Only set true, in setup, so every attach to a window restarts the animation.
     */
    private boolean animating;
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // A null scanLine lets the animator run with nothing moved.
            if (null == scanLine) return;
            // The value is a y coordinate inside the frame, applied as scanLine's top margin.
            int val = (int) animation.getAnimatedValue();
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) scanLine.getLayoutParams();
            layoutParams.setMargins(0, val, 0, 0);
            scanLine.setLayoutParams(layoutParams);
        }
    };

    private void setup() {
        frame = new Rect();
        clipRect = new Rect();
        paint = new Paint();

        paint.setDither(true);
        paint.setAntiAlias(true);

        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLUE);


        animating = true;
        // Runs before layout, while frame is all zeros, so the first range is 5 to -5; onLayout
        // restarts it once the frame is known.
        startAnimation();
    }

    public IDCardIndicator(Context context) {
        super(context);
        setup();
    }

    public IDCardIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public IDCardIndicator(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Put frame in center
        int vw = right - left;
        int vh = bottom - top;
        // The centre in the view's own coordinates, which onDraw and getPosition use.
        int cx = vw >> 1;
        int cy = vh >> 1;

        // target idcard size
        int sw, sh;

        // horizontal or vertical?
        if ((float) vw / vh < 1.55f) {
            // Example: 1080x1920 gives 0.5625 < 1.55, so width limits: sw = 864 and sh = 864/1.55
            // = 557.
            sw = (int) (vw * 0.8f);
            sh = (int) (sw / 1.55f);
        } else {
            // Example: 1920x1080 gives 1.78, so height limits: sh = 864 and sw = 1339.
            sh = (int) (vh * 0.8f);
            sw = (int) (sh * 1.55f);
        }

        // With 1080x1920 the frame is 108, 682, 972, 1238; halving odd sizes drops a pixel.
        frame.left = cx - sw / 2;
        frame.top = cy - sh / 2;
        frame.right = cx + sw / 2;
        frame.bottom = cy + sh / 2;
        // Restarting when the layout changes rebuilds the range from the new frame and sends the
        // line back to the top.
        if (changed) startAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Style and colour are set again on every draw because drawCorners leaves the paint green.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);

        // The top and bottom bands span the full width, and the side bands only the frame's
        // height, so the four rectangles never overlap.
        clipRect.set(0, 0, getWidth(), frame.top);
        canvas.drawRect(clipRect, paint);

        clipRect.set(0, frame.bottom, getWidth(), getHeight());
        canvas.drawRect(clipRect, paint);

        clipRect.set(0, frame.top, frame.left, frame.bottom);
        canvas.drawRect(clipRect, paint);

        clipRect.set(frame.right, frame.top, getWidth(), frame.bottom);
        canvas.drawRect(clipRect, paint);

        drawCorners(canvas);
    }

    private void drawCorners(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        paint.setColor(Color.GREEN);
        // Corner arms scale with the frame: a 557 pixel tall frame gives 46 pixel arms, each 6
        // pixels thick.
        int edge = frame.height() / 12;

        int lineWidth = 6;

        // 左上角
        canvas.drawRect(frame.left, frame.top, frame.left + edge, frame.top + lineWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + lineWidth, frame.top + edge, paint);

        // 右上角
        canvas.drawRect(frame.right - edge, frame.top, frame.right, frame.top + lineWidth, paint);
        canvas.drawRect(frame.right - lineWidth, frame.top, frame.right, frame.top + edge, paint);

        // 左下角
        canvas.drawRect(frame.left, frame.bottom - lineWidth, frame.left + edge, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - edge, frame.left + lineWidth, frame.bottom, paint);

        // 右下角
        canvas.drawRect(frame.right - edge, frame.bottom - lineWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - lineWidth, frame.bottom - edge, frame.right, frame.bottom, paint);
    }

    /**
     * Meaningful only after layout, once frame and view size are set; a 108 pixel left edge in a
     * 1080 wide view gives 0.1.
     */
    public RectF getPosition() {
        RectF f = new RectF();
        f.left = (float) frame.left / getWidth();
        f.top = (float) frame.top / getHeight();
        f.right = (float) frame.right / getWidth();
        f.bottom = (float) frame.bottom / getHeight();
        return f;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    private void stopAnimation() {
        if (null != animator) {
            // Ending the previous animator stops its updates so two animators never move the line
            // at once.
            animator.end();
        }
    }

    private void startAnimation() {
        stopAnimation();
        // The range sits 5 pixels inside the frame; each 1000 ms sweep runs down, then reverses
        // back up, without end.
        animator = ValueAnimator.ofInt(frame.top + 5, frame.bottom - 5);
        animator.addUpdateListener(updateListener);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }
}
