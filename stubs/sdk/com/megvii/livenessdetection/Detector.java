// Stand-in for Megvii's liveness Detector (MegLive). It works on the NV21 preview frames it is
// given, by plain rules instead of a model:
// - a frame shows a face when its mean luma is at least MIN_FACE_BRIGHTNESS (no real face finding);
// - the current action passes after PASS_FRAMES consecutive frames with a face, whatever the action;
// - an action fails with TIMEOUT when the config's timeout runs out first, and with NOTVIDEO when
//   the frame size changes while it runs (the frames are not one video).
// Listener callbacks arrive on the main thread. Frames with a face taken during the actions give
// the images of getFaceIDDataStruct().
package com.megvii.livenessdetection;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.megvii.common.Frames;
import com.megvii.livenessdetection.bean.FaceIDDataStruct;
import com.megvii.livenessdetection.bean.FaceInfo;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Detector {
    static final int MIN_FACE_BRIGHTNESS = 64;
    static final int PASS_FRAMES = 3;

    public enum DetectionType {
        NONE, BLINK, MOUTH, POS_PITCH, POS_YAW, DONE
    }

    public enum DetectionFailedType {
        ACTIONBLEND, NOTVIDEO, TIMEOUT
    }

    public interface DetectionListener {
        /**
         * The current action passed; returns the next one, or DONE.
         */
        DetectionType onDetectionSuccess(DetectionFrame frame);

        void onDetectionFailed(DetectionFailedType type);

        /**
         * Called for every frame; timeout is the time left for the current action in ms (0 when
         * no action runs).
         */
        void onFrameDetected(long timeout, DetectionFrame frame);
    }

    private final DetectionConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DetectionListener listener;
    private boolean initialized;
    private DetectionType type = DetectionType.NONE;
    private long actionStart;
    private int faceFrames;
    private int frameWidth;
    private int frameHeight;
    private final List<DetectionType> passed = new ArrayList<>();
    private final List<Shot> actionShots = new ArrayList<>();
    private Shot best;
    private Shot last;

    public Detector(Context context, DetectionConfig config) {
        this.config = config;
    }

    /**
     * The rules need no model data, so any model is accepted.
     */
    public boolean init(Context context, String model, String apiKey) {
        initialized = true;
        return true;
    }

    public synchronized void release() {
        initialized = false;
        reset();
    }

    public void setDetectionListener(DetectionListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a new session: no action runs and nothing is kept.
     */
    public synchronized void reset() {
        type = DetectionType.NONE;
        faceFrames = 0;
        passed.clear();
        actionShots.clear();
        best = null;
        last = null;
    }

    public synchronized void changeDetectionType(DetectionType type) {
        this.type = type;
        faceFrames = 0;
        actionStart = SystemClock.uptimeMillis();
    }

    public void doDetection(final byte[] nv21, final int width, final int height, final int rotation) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            detect(nv21, width, height, rotation);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    detect(nv21, width, height, rotation);
                }
            });
        }
    }

    private synchronized void detect(byte[] nv21, int width, int height, int rotation) {
        if (!initialized || listener == null) {
            return;
        }
        FaceInfo face = null;
        if (Frames.isFrame(nv21, width, height)) {
            int[] luma = Frames.lumaStats(nv21, width, new Rect(0, 0, width, height));
            if (luma[0] >= MIN_FACE_BRIGHTNESS) {
                face = new FaceInfo(luma[0], luma[1]);
            }
        }
        DetectionFrame frame = new DetectionFrame(face);
        boolean acting = type != DetectionType.NONE && type != DetectionType.DONE;
        if (acting && (width != frameWidth || height != frameHeight) && frameWidth != 0) {
            fail(DetectionFailedType.NOTVIDEO);
            return;
        }
        frameWidth = width;
        frameHeight = height;
        long left = acting ? config.timeout - (SystemClock.uptimeMillis() - actionStart) : 0;
        if (acting && left <= 0) {
            fail(DetectionFailedType.TIMEOUT);
            return;
        }
        listener.onFrameDetected(left, frame);
        if (!acting) {
            return;
        }
        if (face == null) {
            faceFrames = 0;
            return;
        }
        last = new Shot(nv21.clone(), width, height, rotation);
        if (best == null || face.c > best.brightness) {
            best = last;
            best.brightness = face.c;
        }
        if (++faceFrames >= PASS_FRAMES) {
            passed.add(type);
            actionShots.add(last);
            DetectionType next = listener.onDetectionSuccess(frame);
            changeDetectionType(next == null ? DetectionType.DONE : next);
        }
    }

    private void fail(DetectionFailedType failedType) {
        type = DetectionType.NONE;
        listener.onDetectionFailed(failedType);
    }

    /**
     * Images (JPEG): "image_best" the brightest frame with a face, "image_env" the last one, and
     * "image_action1".. the frame that passed each action. The delta records the passed actions
     * and the image names.
     */
    public synchronized FaceIDDataStruct getFaceIDDataStruct() {
        HashMap<String, byte[]> images = new HashMap<>();
        if (best != null) {
            images.put("image_best", best.jpeg());
            images.put("image_env", last.jpeg());
        }
        for (int i = 0; i < actionShots.size(); i++) {
            images.put("image_action" + (i + 1), actionShots.get(i).jpeg());
        }
        List<String> actions = new ArrayList<>();
        for (DetectionType action : passed) {
            actions.add(action.name());
        }
        String delta = "{\"actions\":" + new JSONArray(actions) + ",\"images\":" + new JSONArray(images.keySet()) + "}";
        return new FaceIDDataStruct(delta, images);
    }

    private static class Shot {
        final byte[] nv21;
        final int width;
        final int height;
        final int rotation;
        float brightness;

        Shot(byte[] nv21, int width, int height, int rotation) {
            this.nv21 = nv21;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
        }

        byte[] jpeg() {
            return Frames.toJpeg(nv21, width, height, rotation);
        }
    }
}
