/*
 * Shows the titled face recognition tip screen, with a next-step button that records an analytics
 * event and then opens the face detection screen.
 */
package com.mivano.bajieloan.business.quickauth.face;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class FaceDetectTipActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleText("人脸识别");
        View view = LayoutInflater.from(this).inflate(R.layout.activity_face_detect_tip, null, false);
        replaceView(view);
        // The button is found through the activity rather than through the inflated view, so this
        // depends on replaceView having already put that view into the activity's layout.
        findViewById(R.id.next_step).setOnClickListener(new NextStepClickListener(this));
    }

    static class NextStepClickListener implements View.OnClickListener {
        final FaceDetectTipActivity activity;

        NextStepClickListener(FaceDetectTipActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The event is sent before the activity starts, so each click is counted even if the
            // launch fails.
            MobclickAgent.onEvent(this.activity, "risk_jisu3_b1");
            this.activity.startActivity(new Intent(this.activity, FaceDetectActivity.class));
        }
    }
}
