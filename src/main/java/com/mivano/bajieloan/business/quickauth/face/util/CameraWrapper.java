/*
 * Holds the front camera for the face-detection screen. openCamera finds and opens it, picks the
 * supported preview size nearest 640x480 by area, and sets the display rotation. setPreviewTexture
 * and setPreviewCallback then attach the output, and getLayoutParams sizes the view from the
 * chosen size. All of these need openCamera to have succeeded first, and closeCamera releases
 * everything and can be called repeatedly.
 */
package com.mivano.bajieloan.business.quickauth.face.util;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.List;

/**
 * The front camera of the detection screen: opens it with a preview of about 640x480, turns the
 * preview upright and sizes the views that show it.
 */
public class CameraWrapper {
    public Camera camera;
    /**
     * -1 means no front camera was found; getDisplayRotation must not be called then.
     */
    private int cameraId = -1;
    /**
     * Set only on a successful open; getLayoutParams needs it.
     */
    private Camera.Size previewSize;

    /**
     * Opens the front camera; null when there is none or it cannot be opened.
     */
    public Camera openCamera(Activity activity) {
        // Reset so a failed search cannot leave an earlier id behind.
        cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        if (cameraId < 0) {
            return null;
        }
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters params = camera.getParameters();
            previewSize = closestSize(params.getSupportedPreviewSizes(), params.getPreviewSize());
            params.setPreviewSize(previewSize.width, previewSize.height);
            camera.setParameters(params);
            camera.setDisplayOrientation(getDisplayRotation(activity));
            return camera;
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Releases a camera that opened but could not be configured.
            closeCamera();
            return null;
        }
    }

    /**
     * Compares areas: with 1280x720 (off by 614400) and 640x480 (off by 0) it picks 640x480. Ties
     * keep the earlier choice, starting from the current size.
     */
    private static Camera.Size closestSize(List<Camera.Size> sizes, Camera.Size current) {
        Camera.Size best = current;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (Math.abs(size.width * size.height - 640 * 480) < Math.abs(best.width * best.height - 640 * 480)) {
                    best = size;
                }
            }
        }
        return best;
    }

    public int getCameraId() {
        return cameraId;
    }

    /**
     * The largest size with the upright preview's proportions that fits the screen, centred
     * horizontally. The upright preview is previewSize.height wide.
     */
    public RelativeLayout.LayoutParams getLayoutParams() {
        // With a 1080x1920 screen and a 640x480 preview: min(1080/480, 1920/640) = min(2.25, 3) =
        // 2.25, giving 1080x1440.
        float scale = Math.min((float) Screen.width / previewSize.height, (float) Screen.height / previewSize.width);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) (previewSize.height * scale), (int) (previewSize.width * scale));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }

    /**
     * Clockwise degrees that turn the camera image upright on the screen as it is now rotated.
     */
    public int getDisplayRotation(Activity activity) {
        // getRotation returns 0 to 3 for quarter turns, so 1 becomes 90.
        int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // the front preview is mirrored
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // A back camera at 90 with the screen at 90 gives (90 - 90 + 360) % 360 = 0.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Shows the preview on the texture and starts it.
     */
    public void setPreviewTexture(SurfaceTexture texture) {
        if (camera == null) {
            return;
        }
        // A texture that cannot be attached is only logged, and the preview stays stopped.
        try {
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    public void closeCamera() {
        if (camera != null) {
            // The callback is removed before stopping so no frame arrives after release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
