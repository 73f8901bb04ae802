/*
 * Holds the helpers of the ID-card scanner. They read the quality model file into memory, choose a
 * camera preview size that fits the screen, and turn a failed quality check into a hint for the
 * user.
 */
package com.mivano.bajieloan.business.quickauth.idcard;

import android.content.Context;
import android.hardware.Camera;

import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.mivano.bajieloan.framework.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Helpers of the ID-card scanner: the quality model, the preview size and the hints.
 */
class Util {

    /**
     * The ID-card quality model file from the app's files dir; empty when the app holds none.
     */
    static byte[] readModel(Context context) {
        ByteArrayOutputStream model = new ByteArrayOutputStream();
        FileInputStream in = null;
        try {
            in = new FileInputStream(new File(context.getFilesDir(), "idcardmodel"));
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until read reports the end of the file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                model.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A missing file lands here, and the method then returns an empty array. If reading
            // fails part way, the bytes read so far are returned.
            LogUtils.logDebug("no idcard model: " + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return model.toByteArray();
    }

    /**
     * The largest supported preview size that fits the screen (both in landscape numbers), or the
     * smallest one when none fits.
     */
    static Camera.Size getBestPreviewSize(Camera.Parameters p, int screenWidth, int screenHeight) {
        Camera.Size best = null;
        // Starts from the current preview size, so a null supported list returns that size
        // unchanged.
        Camera.Size smallest = p.getPreviewSize();
        if (p.getSupportedPreviewSizes() != null) {
            for (Camera.Size size : p.getSupportedPreviewSizes()) {
                // Keeps the largest area within the bounds, and ties go to the size listed first.
                // On a 1920x1080 screen offering 2560x1440, 1920x1080 and 1280x720, the result is
                // 1920x1080.
                if (size.width <= screenWidth && size.height <= screenHeight
                        && (best == null || size.width * size.height > best.width * best.height)) {
                    best = size;
                }
                // Tracked for the case where nothing fits. On a 640x360 screen with a current size
                // of 1920x1080 and 1280x720 also offered, the result is 1280x720.
                if (size.width * size.height < smallest.width * smallest.height) {
                    smallest = size;
                }
            }
        }
        return best != null ? best : smallest;
    }

    static String getFailedMessage(IDCardQualityResult.IDCardFailedType type, IDCardAttr.IDCardSide side) {
        switch (type) {
            case QUALITY_FAILED_TYPE_SIZETOOSMALL:
                return "请将身份证靠近一些";
            case QUALITY_FAILED_TYPE_BRIGHTNESSTOOLOW:
                return "光线太暗，请到明亮处扫描";
            case QUALITY_FAILED_TYPE_BRIGHTNESSTOOHIGH:
                return "光线太强，请避开强光";
            default:
                // Every other failure type tells the user which face of the card to place in the
                // frame. Any side other than the front, null included, gets the back-side hint.
                return side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT ? "请将身份证正面(头像面)置于框内"
                        : "请将身份证反面(国徽面)置于框内";
        }
    }
}
