/*
 * Connects FaceDetectResultFragment's six view fields to views in an inflated layout and wires its
 * next-step button to nextStepOrReDetect. bind fills every field from source through the Finder
 * and must run before the fragment touches those views; unbind sets each field back to null, so
 * the fragment stops holding views it no longer shows.
 */
package com.mivano.bajieloan.business.quickauth.face;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FaceDetectResultFragment$$ViewBinder<T extends FaceDetectResultFragment> implements ButterKnife.ViewBinder<T> {


    public FaceDetectResultFragment$$ViewBinder() {
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the six fields that bind assigns; fragment code that reads them after
        // this sees null.
        target.faceDetectScore = null;
        target.faceDetectResult = null;
        target.faceDetectChanceLeft = null;
        target.faceDetectNextStep = null;
        target.faceDetectContainer = null;
        target.faceDetectTitle = null;
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The lookup fails if source has no view with this id, and the quoted text names the field
        // in that error; the cast step also names it if the view has the wrong type.
        View view = finder.findRequiredView(source, 2131558739, "field \'faceDetectScore\'");
        target.faceDetectScore = finder.castView(view, 2131558739, "field \'faceDetectScore\'");

        view = finder.findRequiredView(source, 2131558740, "field \'faceDetectResult\'");
        target.faceDetectResult = finder.castView(view, 2131558740, "field \'faceDetectResult\'");

        view = finder.findRequiredView(source, 2131558741, "field \'faceDetectChanceLeft\'");
        target.faceDetectChanceLeft = finder.castView(view, 2131558741, "field \'faceDetectChanceLeft\'");

        view = finder.findRequiredView(source, 2131558742, "field \'faceDetectNextStep\' and method \'nextStepOrReDetect\'");
        target.faceDetectNextStep = finder.castView(view, 2131558742, "field \'faceDetectNextStep\'");
        // Only this view gets a listener. The debouncing base class ignores clicks that come too
        // close together, so a double tap runs nextStepOrReDetect once.
        view.setOnClickListener(new NextStepClickListener(this, target));

        view = finder.findRequiredView(source, 2131558737, "field \'faceDetectContainer\'");
        target.faceDetectContainer = finder.castView(view, 2131558737, "field \'faceDetectContainer\'");

        view = finder.findRequiredView(source, 2131558738, "field \'faceDetectTitle\'");
        target.faceDetectTitle = finder.castView(view, 2131558738, "field \'faceDetectTitle\'");


    }

    /**
     * Forwards a click to the fragment it was created with.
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
