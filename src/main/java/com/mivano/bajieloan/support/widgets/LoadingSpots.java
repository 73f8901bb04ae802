/*
 * LinearLayout holding three spot views and a repeating ValueAnimator tied to window attachment:
 * detaching ends the animator, and attaching starts a fresh one only while the stopAnimation flag
 * is true.
 */
package com.mivano.bajieloan.support.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.mivano.bajieloan.R;

import butterknife.Bind;

public class LoadingSpots extends LinearLayout {
    private ValueAnimator animator;
    @Bind({R.id.spot_one, R.id.spot_two, R.id.spot_three}) View[] views;
    private boolean stopAnimation;

    private ValueAnimator.AnimatorUpdateListener updateListener;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (stopAnimation) {
            startAnimation();
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    /**
     * end() jumps the animator to its final value; animator stays null until the first start,
     * hence the check.
     */
    private void stopAnimation(){
        if (animator!= null){
            animator.end();
        }
    }


    /**
     * Ends any previous animator first so only one runs; the new one counts 0 to 400 linearly
     * every 1000 ms, restarting forever and reporting each frame to updateListener.
     */
    private void startAnimation() {
        stopAnimation();
        animator = ValueAnimator.ofInt(0, 400);
        animator.addUpdateListener(updateListener);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }

    public LoadingSpots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
