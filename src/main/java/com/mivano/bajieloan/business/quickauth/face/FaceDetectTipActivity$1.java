package com.mivano.bajieloan.business.quickauth.face;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class FaceDetectTipActivity$1 implements View.OnClickListener {
    final FaceDetectTipActivity this$0;

    FaceDetectTipActivity$1(FaceDetectTipActivity faceDetectTipActivity) {
        this.this$0 = faceDetectTipActivity;
    }

    @Override
    public void onClick(View view) {
        // Records the event before leaving the screen, so that it is logged even if the user never
        // returns.
        MobclickAgent.onEvent(this.this$0, "risk_jisu3_b1");
        this.this$0.startActivity(new Intent(this.this$0, FaceDetectActivity.class));
    }
}
