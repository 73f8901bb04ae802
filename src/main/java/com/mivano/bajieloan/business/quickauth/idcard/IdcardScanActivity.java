/*
 * Opens the back camera, shows its preview in a TextureView, and passes preview frames one at a
 * time to an ID card quality assessor on a background thread until it finds a valid image of the
 * requested card side. onResume starts OpenCameraTask. configureCamera then sizes the preview, and
 * startCameraPreview runs from both the camera-open path and the surface-available callback.
 * onPreviewFrame drives auto focus and offers frames into a one-slot queue that DecodeThread
 * reads, while FocusModeHandler switches to a fallback focus mode when focusing fails or stalls.
 * On success the cropped images go into static fields, the activity finishes, and an
 * IdcardImgCroppedEvent carrying the side index is posted on EventBus.
 */
package com.mivano.bajieloan.business.quickauth.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.megvii.idcardquality.IDCardQualityAssessment;
import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.framework.utils.LogUtils;
import com.mivano.bajieloan.framework.utils.PrettyLog;
import com.mivano.bajieloan.framework.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public class IdcardScanActivity extends Activity implements Camera.PreviewCallback, TextureView.SurfaceTextureListener {

    /**
     * Results stay in these statics after the activity finishes, for later screens to read: a
     * front scan sets frontCardImage and portraitImage, and a back scan sets backCardImage.
     */
    public static Bitmap frontCardImage;
    public static Bitmap backCardImage;
    public static Bitmap portraitImage;

    TextureView previewView;
    IDCardIndicator indicator;
    ImageView indicatorImage;
    ImageView closeButton;
    TextView tipText;
    TextView titleView;
    Toast toast;

    Camera camera;
    AsyncTask openCameraTask;
    IDCardAttr.IDCardSide side;

    public static boolean finishing = false;
    /**
     * Set in onResume and onPause; OpenCameraTask and FocusModeHandler check it so that callbacks
     * arriving after a pause leave the camera alone.
     */
    boolean paused;

    BlockingQueue<byte[]> frameQueue;
    /**
     * Chosen in configureCamera; DecodeThread uses it both as the frame dimensions and to scale
     * the indicator's fractional rectangle into pixels.
     */
    Camera.Size previewSize = null;

    /**
     * True only between a successful configureCamera and the next onPause, so startCameraPreview
     * does nothing before parameters are set.
     */
    private boolean previewReady = false;


    IDCardQualityAssessment qualityAssessment = null;
    private DecodeThread decodeThread = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_idcard_scanner);

        initViews();

        qualityAssessment = new IDCardQualityAssessment();
        qualityAssessment.init(IdcardScanActivity.this, Util.readModel(IdcardScanActivity.this));
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    private void initViews() {
        previewView = (TextureView) findViewById(R.id.preview);
        previewView.setSurfaceTextureListener(this);
        titleView = (TextView) findViewById(R.id.title);
        // With capacity one, the offer in onPreviewFrame returns false and drops the frame while
        // the decoder has not yet taken the previous one, so the camera callback never blocks.
        frameQueue = new LinkedBlockingDeque<>(1);
        indicator = (IDCardIndicator) findViewById(R.id.indicator);
        closeButton = (ImageView) findViewById(R.id.btn_close);
        tipText = (TextView) findViewById(R.id.txt_tip);
        indicatorImage = (ImageView) findViewById(R.id.img_card_frame);
        indicator.scanLine = indicatorImage;
        // The thread starts before the camera opens and simply blocks in take() until the first
        // frame arrives.
        decodeThread = new DecodeThread(this);
        decodeThread.start();
        // Extra value 0 means front and any other value means back, which matches the mapping in
        // start().
        int sideIndex = getIntent().getIntExtra("side", 0);
        side = sideIndex == 0 ? IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT : IDCardAttr.IDCardSide.IDCARD_SIDE_BACK;
        if (side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT) {
            tipText.setText("请将身份证正面(头像面)置于框内");
        } else {
            tipText.setText("请将身份证反面(国徽面)置于框内");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // The camera is opened off the main thread; the task is kept so onPause can cancel it.
        openCameraTask = new OpenCameraTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    final void configureCamera() {
        if (camera == null) {
            return;
        }
        // Swapped below so width is always the larger side, e.g. 1080x1920 becomes 1920x1080, to
        // compare against the landscape preview sizes.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        if (screenHeight > screenWidth) {
            int temp = screenWidth;
            screenWidth = screenHeight;
            screenHeight = temp;
        }
        Camera.Parameters p = null;
        try {
            p = camera.getParameters();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (p == null) {
            return;
        }
        previewSize = Util.getBestPreviewSize(p, screenWidth, screenHeight);
        PrettyLog.log(new String[]{"screen params", "[" + previewSize.height + ", " + previewSize.width + "]", "[" + screenHeight + ", " + screenWidth + "]"});
        p.setPreviewSize(previewSize.width, previewSize.height);
        // With no supported focus mode the device is treated as unsupported and the activity ends.
        String focusMode = chooseFocusMode(p);
        if (TextUtils.isEmpty(focusMode)) {
            showUnsupportedAndFinish();
            return;
        }
        p.setFocusMode(focusMode);
        // autoFocusMode decides whether onPreviewFrame waits for a focus success before queuing
        // frames.
        if (Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)) {
            autoFocusMode = true;
        } else {
            autoFocusMode = false;
        }
        try {
            camera.setParameters(p);
        } catch (RuntimeException e) {
            e.printStackTrace();
            showUnsupportedAndFinish();
            return;
        }


        // Scales the preview to fit the screen while keeping its aspect ratio: on a 1920x1080
        // screen, a 1280x960 preview gives s = min(1.5, 1.125) = 1.125, so the view is 1440x1080.
        // The indicator gets the same size so its fractional frame lines up with the preview
        // pixels.
        float s = Math.min((float) screenWidth / previewSize.width, (float) screenHeight / previewSize.height);
        int w = (int) (previewSize.width * s);
        int h = (int) (previewSize.height * s);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
        previewView.setLayoutParams(layoutParams);
        indicator.setLayoutParams(layoutParams);
        previewReady = true;
    }

    /**
     * Prefers auto focus, then continuous video, then the first mode listed; returns null when the
     * parameters or the mode list are missing or empty.
     */
    private String chooseFocusMode(Camera.Parameters p) {
        if (p == null) {
            return null;
        }
        List<String> focusModes = p.getSupportedFocusModes();
        if (focusModes == null || focusModes.size() == 0) {
            return null;
        }
        String focusMode;
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
        } else {
            focusMode = focusModes.get(0);
        }
        return focusMode;
    }

    /**
     * Removes auto from the supported list and then prefers continuous video or the first
     * remaining mode; if auto was the only mode, auto is returned anyway.
     */
    final String chooseFallbackFocusMode(Camera.Parameters p) {
        if (p == null) {
            return null;
        }
        List<String> focusModes = p.getSupportedFocusModes();
        if (focusModes == null || focusModes.size() <= 0) {
            return null;
        }
        focusModes.remove(Camera.Parameters.FOCUS_MODE_AUTO);
        String focusMode;
        if (focusModes.size() == 0) {
            focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
        } else {
            focusMode = focusModes.get(0);
        }
        return focusMode;
    }

    final void startCameraPreview() {
        PrettyLog.log(new String[]{"layout params", "[" + indicator.getMeasuredHeight() + ", " + indicator.getMeasuredWidth() + "]", "[" + previewView.getMeasuredHeight() + ", " + previewView.getMeasuredWidth() + "]"});
        // The method is called both when the camera finishes opening and when the surface texture
        // becomes available, and it only proceeds after configureCamera has run on an open camera.
        if (previewReady && camera != null) {
            try {
                camera.setPreviewTexture(previewView.getSurfaceTexture());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Registers this activity, so each preview frame arrives in onPreviewFrame.
            camera.setPreviewCallback(this);
            camera.startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        LogUtils.logInfoWithTag("demoapp", "onPause: mCamera=" + camera);
        // Cleared so a late surface callback cannot start preview on a camera that is being
        // released.
        previewReady = false;
        // Drops pending focus-fallback messages so they cannot act on the released camera.
        focusHandler.removeCallbacksAndMessages(null);
        if (openCameraTask != null) {
            // If the camera is still opening, onCancelled releases it once it opens.
            openCameraTask.cancel(true);
            openCameraTask = null;
        }
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            // Focus state goes back to its initial values, so the next resume starts again with
            // auto focus.
            focusSucceeded = false;
            autoFocusMode = true;
            autoFocusRequested = false;
        }
    }

    final void showUnsupportedAndFinish() {
        ToastUtil.showToast(this, "该手机摄像头不支持身份证扫描，请更换其他设备。");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (toast != null) {
            toast.cancel();
        }
        // The interrupt wakes a thread blocked in take(), and join waits for any getQuality call
        // in progress, so the assessor is released only after the decoder has stopped using it.
        decodeThread.interrupt();
        try {
            decodeThread.join();
            decodeThread = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        qualityAssessment.release();
        qualityAssessment = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startCameraPreview();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Messages 1 and 2 both make the handler switch to the fallback focus mode; 1 is the short
     * stall timeout or a failed autoFocus call, and 2 is the overall timeout.
     */
    Handler focusHandler = new FocusModeHandler(this);

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // On the first frame in auto mode a focus is requested and message 2 is scheduled for 8 s.
        // DecodeThread never removes message 2, so unless a pause clears it, focus leaves auto
        // mode 8 seconds after this request.
        if (autoFocusMode && !autoFocusRequested) {
            try {
                this.camera.autoFocus(autoFocusCallback);
            } catch (Exception e) {
                focusHandler.sendEmptyMessage(1);
            }
            autoFocusRequested = true;
            focusHandler.sendEmptyMessageDelayed(2, 8000);
        }
        // In auto mode a frame is queued only after AutoFocusListener reports success; the flag is
        // then cleared and a new focus started, so each queued frame follows its own focus.
        // Outside auto mode every frame is offered.
        if (focusSucceeded || !autoFocusMode) {
            frameQueue.offer(data);
            focusSucceeded = false;
            if (autoFocusMode) {
                try {
                    this.camera.autoFocus(autoFocusCallback);
                } catch (Exception e) {
                    focusHandler.sendEmptyMessage(1);
                }
            }
        }
        // Every frame in auto mode schedules another message 1 at 4 s. DecodeThread removes all of
        // them whenever it takes a frame, so the fallback fires only if 4 s pass with no frame
        // reaching the decoder.
        if (autoFocusMode) {
            focusHandler.sendEmptyMessageDelayed(1, 4000);
        }
    }

    boolean focusSucceeded = false;
    boolean autoFocusMode = true;
    private boolean autoFocusRequested = false;

    /**
     * Consumer side of frameQueue: it blocks for a frame, scores it, and either finishes the scan
     * or shows why the frame failed.
     */
    static class DecodeThread extends Thread {

        final IdcardScanActivity activity;
        boolean scanDone = false;
        int frameCount = 0;
        int totalDecodeTime = 0;
        IDCardQualityResult.IDCardFailedType lastFailedType;
        private boolean resultHandled;



        DecodeThread(IdcardScanActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            try {
                while (true) {
                    byte[] data = activity.frameQueue.take();
                    if (data == null) {
                        break;
                    }
                    LogUtils.logInfoWithTag("demoapp", "removeMessages(MSG_CHANGE_FOCUS_MODE)");
                    // A frame reached the decoder, so the pending 4-second stall fallback is
                    // cancelled.
                    activity.focusHandler.removeMessages(1);
                    if (scanDone) {
                        break;
                    }
                    long startTime = System.currentTimeMillis();
                    // The indicator gives its frame as fractions of its own size; scaling them by
                    // the preview size gives pixel bounds, e.g. left 0.1 on a 1280-wide preview
                    // becomes 128.
                    RectF position = activity.indicator.getPosition();
                    Rect rect = new Rect();
                    rect.left = (int) (position.left * activity.previewSize.width);
                    rect.top = (int) (position.top * activity.previewSize.height);
                    rect.right = (int) (position.right * activity.previewSize.width);
                    rect.bottom = (int) (position.bottom * activity.previewSize.height);
                    IDCardQualityResult r = activity.qualityAssessment.getQuality(data, activity.previewSize.width, activity.previewSize.height, activity.side, rect);
                    long finishTime = System.currentTimeMillis();
                    frameCount += 1;
                    totalDecodeTime += finishTime - startTime;
                    // A null result ends the thread, and no later frame is examined.
                    if (r == null) {
                        break;
                    }
                    // The first valid result ends the loop, so handleSuccess runs at most once
                    // from here.
                    if (r.isValid()) {
                        scanDone = true;
                        handleSuccess(r);
                        break;
                    }
                    // Toasts must be shown on the UI thread, so the failure is handed over as a
                    // Runnable.
                    activity.runOnUiThread(new ShowFailedToastTask(this, r));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        private void handleSuccess(IDCardQualityResult r) {
            // resultHandled guards against a second call, so the statics and the event are set
            // only once.
            if (!resultHandled) {
                int side;
                if (r.attr.side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT) {
                    frontCardImage = r.croppedImageOfIDCard();
                    portraitImage = r.croppedImageOfPortrait();
                    // The side index uses the same 0-front/1-back convention as the intent extra.
                    side = 0;
                }else {
                    backCardImage = r.croppedImageOfIDCard();
                    side = 1;
                }
                resultHandled = true;
                LogUtils.logInfoWithTag("demoapp", "handleSuccess");
                // The activity finishes before the event is posted, and the static images are
                // already set when subscribers receive it.
                activity.finish();
                EventBus.getDefault().post(new IdcardImgCroppedEvent(side));
            }
        }

        /**
         * Shows only the first failure reason, and only when it differs from the last one shown,
         * so the same reason on consecutive frames does not toast again.
         */
        static class ShowFailedToastTask implements Runnable {

            final IDCardQualityResult result;
            final DecodeThread decodeThread;

            ShowFailedToastTask(DecodeThread t, IDCardQualityResult r) {
                decodeThread = t;
                result = r;
            }

            @Override
            public void run() {
                if (result.fails != null) {
                    IDCardQualityResult.IDCardFailedType failedType = result.fails.get(0);
                    if (failedType != decodeThread.lastFailedType) {
                        decodeThread.lastFailedType = failedType;
                        if (decodeThread.activity.toast != null) {
                            // The previous toast is cancelled so that messages do not queue up
                            // behind each other.
                            decodeThread.activity.toast.cancel();
                        }
                        decodeThread.activity.toast = Toast.makeText(decodeThread.activity, Util.getFailedMessage(result.fails.get(0), decodeThread.activity.side), Toast.LENGTH_SHORT);
                        decodeThread.activity.toast.show();
                    }
                }
                if (decodeThread.frameCount != 0) {

                }
            }
        }
    }

    static class OpenCameraTask extends AsyncTask<Void, Void, Boolean> {

        final IdcardScanActivity activity;

        OpenCameraTask(IdcardScanActivity a) {
            activity = a;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return openCamera(params);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onOpenResult(aBoolean);
        }

        // onPause cancelled this task while the camera was still opening and found none to
        // release, so the camera opened since is released here.
        @Override
        protected void onCancelled(Boolean aBoolean) {
            if (activity.paused && activity.camera != null) {
                activity.camera.release();
                activity.camera = null;
            }
        }



        /**
         * Any exception from Camera.open, such as a missing permission or a busy camera, is turned
         * into false.
         */
        protected Boolean openCamera(Void... params) {

            try {
                activity.camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        /**
         * Runs on the UI thread. Failure shows a toast and ends the activity, and configuration is
         * skipped when the activity has already paused.
         */
        protected void onOpenResult(Boolean result) {
            if (!result) {
                ToastUtil.showToast(activity, "打开相机失败，请确认有相关的权限");
                activity.finish();
                return;
            }
            if (!activity.paused) {
                activity.configureCamera();
                activity.startCameraPreview();
            }
        }
    }

    // Switches away from auto focus when it fails or takes too long
    static class FocusModeHandler extends android.os.Handler {

        final IdcardScanActivity activity;

        FocusModeHandler(IdcardScanActivity a) {
            activity = a;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2: {
                    LogUtils.logInfoWithTag("demoapp", "改变对焦模式：" + msg.what);
                    // A message that arrives after release or pause is ignored.
                    if (activity.camera == null || activity.paused) {
                        return;
                    }
                    Camera.Parameters p = activity.camera.getParameters();
                    // Picks a mode other than auto where the device offers one.
                    p.setFocusMode(activity.chooseFallbackFocusMode(p));
                    try {
                        activity.camera.setParameters(p);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        // If the fallback parameters are rejected, the activity ends, and break
                        // leaves autoFocusMode unchanged.
                        activity.showUnsupportedAndFinish();
                        break;
                    }
                    // Leaving auto mode makes onPreviewFrame queue every frame, and clearing the
                    // handler keeps the other timeout from switching a second time.
                    activity.autoFocusMode = false;
                    activity.focusHandler.removeCallbacksAndMessages(null);
                }

                default:
                    break;
            }
        }
    }

    static class CloseClickListener implements View.OnClickListener {
        final IdcardScanActivity activity;
        CloseClickListener(IdcardScanActivity a) {
            activity = a;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * A single listener instance serves every autoFocus request made in onPreviewFrame.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);

    static class AutoFocusListener implements Camera.AutoFocusCallback {

        final IdcardScanActivity activity;
        AutoFocusListener(IdcardScanActivity a) {
            activity = a;
        }

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Only success sets the flag; a failed focus leaves it false, and the handler's
            // timeouts then take over.
            if (success) {
                LogUtils.logInfoWithTag("demoapp", "myAutoFocusCallback: 对焦成功...");
                activity.focusSucceeded = true;
            }
        }
    }

    /**
     * Null arguments are ignored; the side is passed as 0 for front and 1 for back, which
     * initViews reads back.
     */
    public static void start(Context context, IDCardAttr.IDCardSide side) {
        if (side == null || context == null) {
            return;
        }
        Intent i = new Intent(context, IdcardScanActivity.class);
        i.putExtra("side", side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT ? 0 : 1);
        context.startActivity(i);
    }
}
