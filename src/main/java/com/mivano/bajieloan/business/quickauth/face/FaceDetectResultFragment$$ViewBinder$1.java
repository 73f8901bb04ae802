package com.mivano.bajieloan.business.quickauth.face;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the next button to nextStepOrReDetect. The debouncing base drops a second
 * click that arrives before the first has been handled.
 */
class FaceDetectResultFragment$$ViewBinder$1 extends DebouncingOnClickListener {
    final FaceDetectResultFragment$$ViewBinder this$0;
    final FaceDetectResultFragment val$target;

    FaceDetectResultFragment$$ViewBinder$1(FaceDetectResultFragment$$ViewBinder faceDetectResultFragment$$ViewBinder, FaceDetectResultFragment faceDetectResultFragment) {
        this.this$0 = faceDetectResultFragment$$ViewBinder;
        this.val$target = faceDetectResultFragment;
    }

    @Override
    public void doClick(View view) {
        this.val$target.nextStepOrReDetect();
    }
}
