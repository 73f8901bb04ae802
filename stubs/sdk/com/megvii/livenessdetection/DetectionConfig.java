// Stand-in for Megvii's liveness detection settings; the builder gives the default settings.
package com.megvii.livenessdetection;

public class DetectionConfig {
    /**
     * Time allowed for each action, in ms.
     */
    public final long timeout;

    DetectionConfig(long timeout) {
        this.timeout = timeout;
    }

    public static class Builder {
        public DetectionConfig build() {
            return new DetectionConfig(10000);
        }
    }
}
