// Stand-in for Megvii's liveness result package: the delta the server checks, and the images
// (JPEG bytes) taken during the actions, by name.
package com.megvii.livenessdetection.bean;

import java.util.HashMap;

public class FaceIDDataStruct {
    public final String delta;
    public final HashMap<String, byte[]> images;

    public FaceIDDataStruct(String delta, HashMap<String, byte[]> images) {
        this.delta = delta;
        this.images = images;
    }
}
