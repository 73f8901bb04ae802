// Stand-in for Megvii's detected frame: the face found on it, if any.
package com.megvii.livenessdetection;

import android.graphics.RectF;

import com.megvii.livenessdetection.bean.FaceInfo;

public class DetectionFrame {
    private final FaceInfo faceInfo;

    DetectionFrame(FaceInfo faceInfo) {
        this.faceInfo = faceInfo;
    }

    /**
     * Null when the frame shows no face.
     */
    public FaceInfo getFaceInfo() {
        return faceInfo;
    }

    /**
     * The face box as fractions of the frame. The stand-in does not locate faces, so a face is
     * reported in the middle of the frame; null without a face.
     */
    public RectF getFacePos() {
        return faceInfo == null ? null : new RectF(0.25f, 0.2f, 0.75f, 0.8f);
    }
}
