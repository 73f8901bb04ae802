/*
 * Shows a full-screen tip with no title bar, in which tapping anywhere on the layout opens the
 * face detection screen. Other code can open this tip through the start helper.
 */
package com.mivano.bajieloan.business.quickauth.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.ui.activity.BaseActivity;

public class FaceDetectTip2Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setVisibility(View.GONE);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_face_detect_tip2, null, false);
        replaceView(view);
        // The listener sits on the inflated root, so the whole layout acts as the start button.
        // Each tap launches another detection activity, and this tip stays underneath it.
        view.setOnClickListener(new StartDetectClickListener(this));
    }

    public static void start(Context context){
        // Needs only a Context, so callers outside an activity can use it as well.
        context.startActivity(new Intent(context,FaceDetectTip2Activity.class));
    }

    static class StartDetectClickListener implements View.OnClickListener {
        final FaceDetectTip2Activity activity;

        StartDetectClickListener(FaceDetectTip2Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.startActivity(new Intent(this.activity, FaceDetectActivity.class));
        }
    }
}
