/*
 * Runs a face liveness check with the front camera and submits the result for identity
 * verification. Camera preview frames go to the detector, and the detector calls back with
 * per-frame face info, action success or failure. The countdown starts when the start button is
 * pressed, or when more than five frames in a row pass the quality check. Once every action in the
 * detection list succeeds, the captured images are encoded and uploaded with the stored ID card
 * data. The first result shown is the only one, and dismissing its dialog decides whether to
 * finish, retry or move to the next step.
 */
package com.mivano.bajieloan.business.quickauth.face;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.PreviewCallback;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.TextureView.SurfaceTextureListener;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.megvii.livenessdetection.DetectionConfig;
import com.megvii.livenessdetection.DetectionFrame;
import com.megvii.livenessdetection.Detector;
import com.megvii.livenessdetection.Detector.DetectionFailedType;
import com.megvii.livenessdetection.Detector.DetectionListener;
import com.megvii.livenessdetection.Detector.DetectionType;
import com.megvii.livenessdetection.bean.FaceIDDataStruct;
import com.megvii.livenessdetection.bean.FaceInfo;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.business.quickauth.QuickAuthStepsFragment;
import com.mivano.bajieloan.business.quickauth.data.FaceDetectResult;
import com.mivano.bajieloan.business.quickauth.data.IdcardInfo;
import com.mivano.bajieloan.business.quickauth.face.util.CameraWrapper;
import com.mivano.bajieloan.business.quickauth.face.util.ConUtil;
import com.mivano.bajieloan.business.quickauth.face.util.DialogUtil;
import com.mivano.bajieloan.business.quickauth.face.util.IDetection;
import com.mivano.bajieloan.business.quickauth.face.util.IFile;
import com.mivano.bajieloan.business.quickauth.face.util.IMediaPlayer;
import com.mivano.bajieloan.business.quickauth.face.util.Screen;
import com.mivano.bajieloan.business.quickauth.face.util.Util;
import com.mivano.bajieloan.framework.utils.NetUtil;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.FileUploader;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.widget.TipDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class FaceDetectActivity extends BaseActivity implements PreviewCallback,
        SurfaceTextureListener, android.view.View.OnClickListener, DetectionListener {


    /**
     * Generated from the current time in initViews and passed to the event log written when
     * detection fails.
     */
    String sessionId;
    /**
     * Created on the main thread in initViews. It runs the countdown and moves results from worker
     * threads back to the UI. onPause clears everything still queued on it.
     */
    Handler handler;
    // 检测器
    Detector detector;
    private RelativeLayout rootLayout;
    IFile fileHelper;
    // 检测动作
    IDetection detection;
    private CameraWrapper cameraWrapper;
    // 检测动作时候界面上的虚拟人脸
    private FaceMask faceMask;
    // 检测动作时候动作列表动画相关
    private LinearLayout bottomLayout;
    // 检测动作同时需要实时显示自己的人脸
    private TextureView textureView;
    private ImageView readyImage;
    private LinearLayout upperLayout;
    RelativeLayout countdownLayout;
    ImageView faceImage;
    TextView countdownText;


    private JSONObject resultJson;
    private ProgressBar progressBar;
    private IMediaPlayer mPlayer;


    /**
     * Counts down from 3 to -1 in half-second steps. It is not reset by startCountdown, so the
     * countdown runs once per activity instance.
     */
    int countdown = 3;

    /**
     * Runs first with countdown 3 and shows "3", "2", "1", then the start text at 0, posting
     * itself every 500 ms. On the fifth run (about 2 s in) countdown is -1, so actions begin and
     * the first action is shown.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown < 0) {
                beginActions();
                faceImage.clearAnimation();
                countdownText.setVisibility(View.INVISIBLE);
                countdownLayout.setVisibility(View.INVISIBLE);
                if (detection.actions != null) {
                    // Only the first action is shown here. Later actions are shown from
                    // onDetectionSuccess.
                    showAction(detection.actions.get(0), 10);
                }
            } else {
                if (countdown > 0) {
                    countdownText.setText(countdown + "");
                } else {
                    countdownText.setText("开始");
                }
                handler.postDelayed(this, 500);
                countdown--;
            }
        }
    };

    private DialogUtil dialogUtil;
    /**
     * Guards startCountdown so that the button and the automatic quality trigger start it only
     * once. onResume clears it.
     */
    private boolean started;
    private Camera previewCamera;
    /**
     * Set before the upload thread starts, so repeated success callbacks after the last action
     * cannot send a second upload.
     */
    private boolean submitted = false;

    /**
     * Number of consecutive frames whose face quality is above 40. Any poorer frame resets it to
     * 0.
     */
    private int goodFrameCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_detect);

        initViews();

        initDetector();
    }

    /**
     * Must run before initDetector, because initDetector uses dialogUtil and detection created
     * here.
     */
    private void initViews() {
        Screen.setup(this);
        sessionId = ConUtil.generateId(System.currentTimeMillis());
        handler = new Handler();

        mPlayer = new IMediaPlayer(this);

        fileHelper = new IFile();

        dialogUtil = new DialogUtil(this);

        rootLayout = (RelativeLayout) findViewById(R.id.root);
        detection = new IDetection(this, rootLayout);

        faceMask = (FaceMask) findViewById(R.id.face_mask);

        cameraWrapper = new CameraWrapper();


        textureView = (TextureView) findViewById(R.id.textureview);
        readyImage = (ImageView) findViewById(R.id.ready);

        countdownLayout = (RelativeLayout) findViewById(R.id.countdown_layout);

        countdownLayout.setVisibility(View.INVISIBLE);
        textureView.setSurfaceTextureListener(this);


        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressBar.setVisibility(View.INVISIBLE);

        faceImage = (ImageView) findViewById(R.id.image_face);

        upperLayout = (LinearLayout) findViewById(R.id.upper_layout);
        upperLayout.setVisibility(View.VISIBLE);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        (findViewById(R.id.btn_start)).setOnClickListener(this);
        countdownText = (TextView) findViewById(R.id.countdown_text);
        detection.initUi();

    }

    /**
     * Builds the detector with the default configuration and loads the model from the app's model
     * path. If loading fails, an error dialog is shown but setup continues. detection.prepare runs
     * on a separate thread so the UI thread is not blocked.
     */
    private void initDetector() {
        DetectionConfig config = new DetectionConfig.Builder().build();
        detector = new Detector(this, config);
        if (!detector.init(this, Util.getModelPath(this), "")) {
            dialogUtil.showError("检测器初始化失败");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                detection.prepare();
            }
        }).start();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Opens the camera on each resume. Its layout params are applied to both the preview and the
     * face mask so the mask lines up with the image. The mask is told whether the camera faces
     * front so it can mirror the overlay.
     */
    @Override
    protected void onResume() {
        super.onResume();
        started = false;
        previewCamera = cameraWrapper.openCamera(this);
        if (previewCamera != null) {
            CameraInfo info = new CameraInfo();
            Camera.getCameraInfo(cameraWrapper.getCameraId(), info);

            faceMask.setFrontal(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
            RelativeLayout.LayoutParams layoutParams = cameraWrapper.getLayoutParams();
            textureView.setLayoutParams(layoutParams);
            faceMask.setLayoutParams(layoutParams);
            // -1 resets the detection's frame counter for the new preview session.
            detection.frameIndex = -1;
        } else {
            dialogUtil.showError("打开前置摄像头失败");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_start:
                startCountdown();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the ready hint, animates the upper and lower panels out and starts the countdown
     * runnable. resultJson is rebuilt here with an empty "imgs" array. goodFrameCount is cleared,
     * but started already blocks any further call.
     */
    private void startCountdown() {
        if (started) return;
        started = true;
        goodFrameCount = 0;
        readyImage.setVisibility(View.INVISIBLE);
        Animation bottomOut = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
        Animation topOut = AnimationUtils.loadAnimation(this, R.anim.top_out);
        countdownLayout.setVisibility(View.VISIBLE);
        Animation countdown = AnimationUtils.loadAnimation(this, R.anim.countdown);
        faceImage.startAnimation(countdown);
        try {
            resultJson = new JSONObject();
            JSONArray array = new JSONArray();
            resultJson.put("imgs", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        bottomLayout.setVisibility(View.VISIBLE);
        upperLayout.startAnimation(topOut);
        bottomLayout.startAnimation(bottomOut);
        handler.post(countdownRunnable);
    }

    /**
     * Does nothing without an open camera. Otherwise it resets the action state and both the
     * detection helper and the detector, and sets the detector to the first action type.
     */
    final void beginActions() {
        if (cameraWrapper.camera == null) {
            return;
        }
        progressBar.setVisibility(View.INVISIBLE);
        detection.reset();
        actionIndex = 0;
        detector.reset();
        detector.changeDetectionType(detection.actions.get(0));
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        int w = previewSize.width, h = previewSize.height;
        // When the camera id equals CAMERA_FACING_BACK the display rotation is passed as is.
        // Otherwise it is mirrored, so 90 becomes 270.
        int r = cameraWrapper.getCameraId() == CameraInfo.CAMERA_FACING_BACK ? cameraWrapper.getDisplayRotation(this)
                : 360 - cameraWrapper.getDisplayRotation(this);
        detector.doDetection(bytes, w, h, r);
    }

    private int actionIndex = 0;


    @Override
    public DetectionType onDetectionSuccess(DetectionFrame detectionFrame) {
        mPlayer.stop();
        actionIndex++;
        faceMask.setFaceInfo(null);
        if (actionIndex < detection.actions.size()) {
            showAction(detection.actions.get(actionIndex), 10);
        } else {
            if (IdcardInfo.getInstance() != null && !submitted) {
                submitted = true;
                showProgressDialog();
                // Encoding and upload run off the UI thread. Every outcome reaches the screen
                // through showResult or postResult, which post to the handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FaceIDDataStruct faceIDDataStruct = detector.getFaceIDDataStruct();
                        IdcardInfo.getInstance().delta = faceIDDataStruct.delta;
                        IdcardInfo.getInstance().images = (HashMap) faceIDDataStruct.images;
                        IdcardInfo.getInstance().imageActions = new HashMap<>(5);
                        // Each captured image is encoded under its action key. If any encoding
                        // comes back empty, an error is shown and nothing is uploaded.
                        for (String key : faceIDDataStruct.images.keySet()) {
                            byte[] image = faceIDDataStruct.images.get(key);
                            String action64 = ConUtil.encodeImage(FaceDetectActivity.this, image, key);
                            if (!TextUtils.isEmpty(action64)) {
                                IdcardInfo.getInstance().imageActions.put(key, action64);
                            } else {
                                showResult(R.string.gg_app_error);
                                return;
                            }
                        }
                        HashMap<String, String> paramsMap = new HashMap<>(3);
                        paramsMap.put("name", IdcardInfo.getInstance().name);
                        paramsMap.put("idcard", IdcardInfo.getInstance().cardId);
                        paramsMap.put("delta", IdcardInfo.getInstance().delta);
                        IdcardInfo.getInstance().isDetectionFail = false;
                        // Sends the encoded images as files plus name, ID card number and delta as
                        // form fields. The callback sorts the outcome into four cases: transport
                        // failure, verified or rejected result, code 5010, or any other response.
                        FileUploader.uploadFilesWithParams("https://app.loanservice.example/v2/apis/risk/quickcredit/faceVerify", IdcardInfo.getInstance().imageActions, paramsMap, new FileUploader.UploaderListener<HttpData<FaceDetectResult>>() {
                            @Override
                            public void onUploadResult(boolean success, HttpData<FaceDetectResult> httpData) {
                                dismissProgressDialog();
                                if (!success) {
                                    // The failure message depends on the network override flag:
                                    // upload failure if it is set, no-network otherwise.
                                    if (NetUtil.getNetworkOverride()) {
                                        showResult(R.string.gg_upload_fail);
                                    } else {
                                        showResult(R.string.gg_upload_no_network);
                                    }
                                } else {
                                    if (httpData != null && httpData.isHttpSuccess()
                                            && httpData.data != null) {
                                        // Score and remaining attempts are saved before the dialog
                                        // is shown. buildResultDialog reads chanceLeft to decide
                                        // whether a retry is allowed.
                                        IdcardInfo.getInstance().score = httpData.data.verify_score;
                                        IdcardInfo.getInstance().chanceLeft = httpData.data.verify_usablenum;
                                        if (httpData.data.verify_result) {
                                            showResult(R.string.gg_verfy_result);
                                        } else {
                                            postResult(R.string.gg_verify_failed, httpData.data.verify_error_type, httpData.data.verify_error_message);
                                        }
                                    } else if (httpData != null && 5010 == httpData.code) {
                                        ToastUtil.showToast(FaceDetectActivity.this, httpData.message);
                                        QuickAuthActivity.finishIfRunning();
                                        finish();
                                    } else {
                                        // A missing body fails the upload. When the message
                                        // equals this text, no dialog is shown here, and
                                        // resultShown stays false.
                                        if (httpData == null || !"服务出错了，请稍后再试试".equals(httpData.message)) {
                                            showResult(R.string.gg_upload_fail);
                                        }
                                    }
                                }
                            }
                        }, new TypeToken<HttpData<FaceDetectResult>>() {
                        }.getType());
                    }
                }).start();
            } else {
                // Reached when there is no ID card info, or when a submission has already run.
                // resultShown still blocks a second dialog.
                showResultDialog(2131099730);
            }
        }
        return actionIndex >= detection.actions.size() ? DetectionType.DONE : detection.actions.get(actionIndex);
    }

    private void showResult(final int result) {
        postResult(result, null, null);
    }

    /**
     * Posts the dialog to the handler so it runs on the main thread. It is skipped if the activity
     * has been destroyed in the meantime.
     */
    private void postResult(final int result, final String errorType, final String errMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) return;
                showResultDialog(result, errorType, errMsg);
            }
        });
    }

    @Override
    public void onDetectionFailed(final DetectionFailedType detectionFailedType) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                fileHelper.writeEvent(sessionId, detectionFailedType.name());
            }
        }).start();
        int result = R.string.gg_upload_fail;
        switch (detectionFailedType) {
            case TIMEOUT:
                result = R.string.gg_time_out;
                break;
            case ACTIONBLEND:
                result = R.string.gg_action_blend;
                break;
            case NOTVIDEO:
                result = R.string.gg_notVideo;
                break;
            default:
                break;
        }
        showResultDialog(result);
    }

    @Override
    public void onFrameDetected(long costTime, DetectionFrame detectionFrame) {
        FaceInfo faceInfo = detectionFrame.getFaceInfo();
        if (faceInfo != null) {
            float faceD = faceInfo.d;
            float faceC = faceInfo.c;
            float quality = faceInfo.i;

            // 连续多帧人脸质量达标后自动开始倒计时
            if (quality > 40) {
                goodFrameCount++;
                if (goodFrameCount > 5) {
                    startCountdown();
                }
            } else {
                goodFrameCount= 0;
            }
        }
        delayFrame(costTime);
        faceMask.setFaceInfo(detectionFrame);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Set by buildResultDialog. onPause reads it to move the quick-auth steps forward even when
     * the dialog was never dismissed.
     */
    boolean verified = false;

    private void showResultDialog(int result) {
        showResultDialog(result, null, null);
    }

    /**
     * Only the first result dialog per activity instance is shown. Later calls return before
     * stopping audio or building a dialog.
     */
    private boolean resultShown = false;


    final void showResultDialog(int result, String errorType, String errMsg) {
        if (resultShown) return;
        resultShown = true;
        mPlayer.stop();
        buildResultDialog(result, errorType, errMsg);
    }

    /**
     * chanceLeft is captured when the dialog is built, so later changes to IdcardInfo do not
     * affect the retry decision made on dismiss. Both buttons only dismiss the dialog, and the
     * dismiss listener does the actual routing.
     */
    private void buildResultDialog(int result, String errorType, String errMsg) {
        verified = result == R.string.gg_verfy_result;

        final int chanceLeft = IdcardInfo.getInstance().chanceLeft;
        final TipDialog dialog = new TipDialog(this);
        dialog.setButtonTexts("确定", null);
        String[] content = null;
        if (verified) {
            dialog.setTitleContent("识别结果");
            dialog.setContent("恭喜您通过身份识别");
        } else {
            content = resultMessages(result, errMsg);
            dialog.setContent(content[1]);
            dialog.setTitleContent(content[0]);
        }
        final String finalErrorType = errorType;
        dialog.setSelectListener(new TipDialog.SelectListenerInterface() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onResultDismissed(verified, finalErrorType, chanceLeft > 0);
            }
        });
        dialog.show();
    }

    /**
     * If verified, the flow moves to step 2. If attempts remain, the listed ID-card and
     * authorization error types just close the screen. Any other failure restarts this activity
     * when a session is active, or else opens the tip screen and marks the session active. With no
     * attempts left, both this screen and the quick-auth activity are closed.
     */
    private void onResultDismissed(boolean verified, String errorType, boolean hasChanceLeft) {
        if (verified) {
            QuickAuthStepsFragment.showStep(2);
            finish();
        } else {
            if (hasChanceLeft) {
                if (errorType != null) {
                    switch (errorType) {
                        case "invalid_idcard_number":
                        case "no_such_person":
                        case "idcard_no_match":
                        case "idcard_no_photo":
                        case "authorization_error":
                            finish();
                            return;
                    }
                }
                if (QuickAuthActivity.sessionActive) {
                    Intent intent = new Intent(this, FaceDetectActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    FaceDetectTip2Activity.start(this);
                    QuickAuthActivity.sessionActive = true;
                    finish();
                }
            } else {
                QuickAuthActivity.finishIfRunning();
                finish();
            }
        }
    }

    /**
     * Returns {title, content}. For a failed verification the server's message is used when it is
     * non-empty. Otherwise a default text with the remaining attempt count is built. Any result
     * not listed, such as upload failure, gets the generic liveness-failure texts.
     */
    private String[] resultMessages(int result, String errMsg) {
        String title = null;
        String content = null;
        switch (result) {
            case R.string.gg_action_blend:
                title = "动作失败";
                content = "动作错误\n请谨慎操作";
                break;
            case R.string.gg_notVideo:
                title = "连续性失败";
                content = "动作检测连续性失败\n请谨慎操作";
                break;
            case R.string.gg_time_out:
                title = "超时";
                content = "请在9秒内完成动作\n请谨慎操作";
                break;
            case R.string.gg_upload_no_network:
                title = "活体检测失败";
                content = "请检查您的网络\n请谨慎操作";
                break;
            case R.string.gg_verify_failed:
                title = "识别结果";
                if (TextUtils.isEmpty(errMsg)) {
                    content = "系统判断不是同一个人，验证失败\n您还有" + IdcardInfo.getInstance().chanceLeft + "次机会";
                } else {
                    content = errMsg;
                }
                break;
            default:
                title = "活体检测失败";
                content = "活体检测失败\n请谨慎操作";
                break;
        }
        return new String[]{title, content};
    }

    /**
     * Shows the action prompt and clears the face overlay. The first action plays only its own
     * sound. Later actions play the well-done sound first, then the action sound.
     */
    public void showAction(DetectionType detectionType, long costTime) {
        detection.showAction(detectionType, costTime, bottomLayout);
        faceMask.setFaceInfo(null);

        //  音频播放
        if (actionIndex == 0) {
            mPlayer.play(mPlayer.getSoundId(detectionType));
        } else {
            mPlayer.play(R.raw.meglive_well_done);
            mPlayer.play(detectionType);
        }
    }

    /**
     * Only positive cost times update the timer. The update is posted to the handler so that
     * updateTimer runs on the main thread.
     */
    public void delayFrame(final long costTime) {

        // 延迟
        if (costTime > 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    detection.updateTimer(costTime);
                }
            });
        }

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surfaceReady = true;
        startPreview();
        detector.setDetectionListener(this);
        cameraWrapper.setPreviewCallback(this);
    }

    private boolean surfaceReady = false;

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        surfaceReady = false;
        // Returning true lets TextureView release the SurfaceTexture; the camera that drew on it
        // is closed in onPause.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Does nothing until the surface texture is available. onSurfaceTextureAvailable calls it
     * again after setting surfaceReady.
     */
    private void startPreview() {
        if (surfaceReady) {
            cameraWrapper.setPreviewTexture(textureView.getSurfaceTexture());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        cameraWrapper.closeCamera();
        previewCamera = null;
        mPlayer.release();
        if (verified) {
            QuickAuthStepsFragment.showStep(2);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detector != null) {
            detector.release();
        }
        dialogUtil.release();
        detection.release();
    }

    public static boolean active = false;
    public static boolean licenseAuthorized = false;
}
