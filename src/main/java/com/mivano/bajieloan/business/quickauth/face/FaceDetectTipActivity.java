package com.mivano.bajieloan.business.quickauth.face;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.ui.activity.BaseActivity;

/**
 * A titled tip screen whose next_step button starts face detection.
 */
public class FaceDetectTipActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleText("人脸识别");
        View view = LayoutInflater.from(this).inflate(R.layout.activity_face_detect_tip, null, false);
        replaceView(view);
        // next_step must exist in the content; findViewById would otherwise return null and this
        // call would throw.
        findViewById(R.id.next_step).setOnClickListener(new FaceDetectTipActivity$1(this));
    }
}
