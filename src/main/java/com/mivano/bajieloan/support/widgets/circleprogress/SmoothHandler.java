/*
 * Animates a target's percent on the main looper by posting itself a step message about every
 * frame until the aim is reached. Each step computes the fraction of elapsed time and sets the
 * interpolated value; starting a new animation cancels the pending step and restarts from the
 * target's current value.
 */
package com.mivano.bajieloan.support.widgets.circleprogress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Moves a target's percent towards an aim in steps on the main looper. A percent set on the target
 * from elsewhere (reported through commitPercent) stops the running animation.
 */
public class SmoothHandler extends Handler {

    private static final int MSG_STEP = 1;
    private static final long FRAME_MS = 16;
    // setSmoothPercent takes this long for the whole range 0..1, less for a shorter way.
    private static final long FULL_RANGE_MS = 1000;

    /**
     * Weak, so a pending step never keeps the target alive; steps stop once it is collected.
     */
    private final WeakReference<ISmoothTarget> targetRef;
    private float startPercent;
    private float aimPercent;
    private long startTime;
    private long duration;
    /**
     * True only while handleMessage sets the percent, so commitPercent calls made during that set
     * keep the animation going.
     */
    private boolean internalSetting = false;

    public SmoothHandler(WeakReference<ISmoothTarget> targetRef) {
        super(Looper.getMainLooper());
        this.targetRef = targetRef;
    }

    public void commitPercent(float percent) {
        if (!internalSetting) {
            removeMessages(MSG_STEP);
        }
    }

    public void setSmoothPercent(float percent) {
        ISmoothTarget target = targetRef.get();
        if (target != null) {
            float from = Math.max(0, target.getPercent());
            float to = Math.max(0, Math.min(1f, percent));
            // Duration scales with distance: from 0.2 to 0.7 takes 500 ms; clamping is repeated in
            // the method called.
            setSmoothPercentInDuration(percent, (long) (Math.abs(to - from) * FULL_RANGE_MS));
        }
    }

    public void setSmoothPercentInDuration(float percent, long duration) {
        ISmoothTarget target = targetRef.get();
        if (target == null) {
            return;
        }
        removeMessages(MSG_STEP);
        // The target starts unset at -1; the animation starts from 0 then.
        startPercent = Math.max(0, target.getPercent());
        aimPercent = Math.max(0, Math.min(1f, percent));
        startTime = SystemClock.uptimeMillis();
        this.duration = duration;
        sendEmptyMessage(MSG_STEP);
    }

    @Override
    public void handleMessage(Message msg) {
        ISmoothTarget target = targetRef.get();
        if (msg.what != MSG_STEP || target == null) {
            return;
        }
        // Example: 500 ms from 0.2 to 0.7, 250 ms in gives fraction 0.5 and percent 0.45; a zero
        // duration jumps to the aim in one step.
        float fraction = duration <= 0 ? 1f : Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
        internalSetting = true;
        target.setPercent(startPercent + (aimPercent - startPercent) * fraction);
        internalSetting = false;
        // The final step lands exactly on the aim, and no further step is posted.
        if (fraction < 1f) {
            sendEmptyMessageDelayed(MSG_STEP, FRAME_MS);
        }
    }
}
