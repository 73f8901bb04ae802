/*
 * Picks the liveness actions for one attempt and shows each one as a numbered prompt with a
 * countdown. reset() draws three of the four actions in random order. showAction() puts the
 * current action in the step label and slides the bottom bar in, and updateTimer() refreshes the
 * seconds while the action runs. initUi() must run before the text methods and reset() before
 * showAction(). prepare() only adds the animation, and after release() prompts appear without it.
 */
package com.mivano.bajieloan.business.quickauth.face.util;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.megvii.livenessdetection.Detector;
import com.mivano.bajieloan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The actions of one detection attempt and their prompts: which action to do, which step it is
 * and the seconds left.
 */
public class IDetection {
    /**
     * Drawn from four candidate actions, so each attempt always leaves exactly one out.
     */
    private static final int ACTION_COUNT = 3;

    private final RelativeLayout rootView;
    private TextView stepName;
    private TextView stepTimeout;
    private Animation stepIn;

    /**
     * Index in actions of the action on screen; -1 before the first.
     */
    public int frameIndex = -1;
    /**
     * The actions of this attempt, picked by reset().
     */
    public List<Detector.DetectionType> actions;

    public IDetection(Activity activity, RelativeLayout rootView) {
        this.rootView = rootView;
    }

    public void initUi() {
        stepName = (TextView) rootView.findViewById(R.id.detection_step_name);
        stepTimeout = (TextView) rootView.findViewById(R.id.detection_step_timeout);
    }

    /**
     * Builds the slide-in of the action prompt; may run off the main thread.
     */
    public void prepare() {
        // Moves the view from one full own height below its place up into its place, with no
        // sideways movement.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        stepIn = animation;
    }

    /**
     * Picks ACTION_COUNT different actions in random order.
     */
    public void reset() {
        List<Detector.DetectionType> all = new ArrayList<>(Arrays.asList(Detector.DetectionType.BLINK,
                Detector.DetectionType.MOUTH, Detector.DetectionType.POS_PITCH, Detector.DetectionType.POS_YAW));
        // Taking subList(0, ACTION_COUNT) after the shuffle gives a random order as well as a
        // random choice.
        Collections.shuffle(all);
        // Copied so that actions no longer shares storage with the shuffled list.
        actions = new ArrayList<>(all.subList(0, ACTION_COUNT));
        frameIndex = -1;
    }

    public void showAction(Detector.DetectionType type, long timeout, LinearLayout bottomLayout) {
        // A type not in actions gives -1 here and the label "0/3". BLINK as the second action
        // gives "2/3".
        frameIndex = actions.indexOf(type);
        stepName.setText((frameIndex + 1) + "/" + actions.size() + "  " + actionName(type));
        stepTimeout.setText(timeout + "秒");
        bottomLayout.setVisibility(View.VISIBLE);
        if (stepIn != null) {
            bottomLayout.startAnimation(stepIn);
        }
    }

    /**
     * Shows the time left for the action, in whole seconds rounded up.
     */
    public void updateTimer(long timeLeft) {
        // Adding 999 before dividing rounds up: 1001 ms shows 2, 1000 ms shows 1, and 0 shows 0.
        stepTimeout.setText((timeLeft + 999) / 1000 + "秒");
    }

    private static String actionName(Detector.DetectionType type) {
        switch (type) {
            case BLINK:
                return "请眨眼";
            case MOUTH:
                return "请张嘴";
            case POS_PITCH:
                return "请缓慢点头";
            case POS_YAW:
                return "请左右摇头";
            default:
                // Any other detection type gets an empty prompt text.
                return "";
        }
    }

    public void release() {
        if (stepIn != null) {
            stepIn.cancel();
        }
        // Cleared so that a later showAction() shows the bar without animating it.
        stepIn = null;
    }
}
