package com.mivano.bajieloan.business.quickauth.face;

import android.content.Intent;
import android.view.View;

/**
 * Opens detection without finishing the tip, so Back returns to it.
 */
class FaceDetectTip2Activity$1 implements View.OnClickListener {
    final FaceDetectTip2Activity this$0;

    FaceDetectTip2Activity$1(FaceDetectTip2Activity faceDetectTip2Activity) {
        this.this$0 = faceDetectTip2Activity;
    }

    @Override
    public void onClick(View view) {
        this.this$0.startActivity(new Intent(this.this$0, FaceDetectActivity.class));
    }
}
