package com.mivano.bajieloan.business.quickauth.face;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Links the fragment's six view fields to the inflated layout and clears them again on unbind.
 */
public class FaceDetectResultFragment$$ViewBinder<T extends FaceDetectResultFragment> implements ButterKnife.ViewBinder<T> {


    public FaceDetectResultFragment$$ViewBinder() {
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so any view access afterwards throws.
        target.faceDetectScore = null;
        target.faceDetectResult = null;
        target.faceDetectChanceLeft = null;
        target.faceDetectNextStep = null;
        target.faceDetectContainer = null;
        target.faceDetectTitle = null;
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the view is absent, so each of these ids must exist in the
        // layout.
        View view = (View) finder.findRequiredView(source, 2131558739, "field \'faceDetectScore\'");
        target.faceDetectScore = (TextView) finder.castView(view, 2131558739, "field \'faceDetectScore\'");

        view = (View) finder.findRequiredView(source, 2131558740, "field \'faceDetectResult\'");
        target.faceDetectResult = (TextView) finder.castView(view, 2131558740, "field \'faceDetectResult\'");

        view = (View) finder.findRequiredView(source, 2131558741, "field \'faceDetectChanceLeft\'");
        target.faceDetectChanceLeft = (TextView) finder.castView(view, 2131558741, "field \'faceDetectChanceLeft\'");

        // The message names both the field and the method, because this view also receives the
        // click listener below.
        view = (View) finder.findRequiredView(source, 2131558742, "field \'faceDetectNextStep\' and method \'nextStepOrReDetect\'");
        target.faceDetectNextStep = (Button) finder.castView(view, 2131558742, "field \'faceDetectNextStep\'");
        view.setOnClickListener(new NextStepClickListener(this, target));

        view = (View) finder.findRequiredView(source, 2131558737, "field \'faceDetectContainer\'");
        target.faceDetectContainer = (LinearLayout) finder.castView(view, 2131558737, "field \'faceDetectContainer\'");

        view = (View) finder.findRequiredView(source, 2131558738, "field \'faceDetectTitle\'");
        target.faceDetectTitle = (TextView) finder.castView(view, 2131558738, "field \'faceDetectTitle\'");


    }

    /**
     * Forwards a click on the next button to nextStepOrReDetect. The debouncing base drops a second
     * click that arrives before the first has been handled.
     */
    static class NextStepClickListener extends DebouncingOnClickListener {
        final FaceDetectResultFragment$$ViewBinder binder;
        final FaceDetectResultFragment target;

        NextStepClickListener(FaceDetectResultFragment$$ViewBinder binder, FaceDetectResultFragment target) {
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            this.target.nextStepOrReDetect();
        }
    }
}
