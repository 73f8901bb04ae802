// Stand-in for Megvii's per-frame face information. The SDK's field names are obfuscated; the app
// reads c, d and i. Here they are measured on the frame's luma plane.
package com.megvii.livenessdetection.bean;

public class FaceInfo {
    /**
     * Mean brightness of the frame, 0..255.
     */
    public float c;
    /**
     * Contrast: standard deviation of the brightness.
     */
    public float d;
    /**
     * Face quality, 0..100: the brightness on a 0..100 scale.
     */
    public float i;

    public FaceInfo(float brightness, float contrast) {
        c = brightness;
        d = contrast;
        i = brightness * 100 / 255;
    }
}
