// Stand-in for Megvii's ID-card quality assessment. It judges the NV21 camera frame it is given by
// a plain rule instead of a model: the card area (the region of interest, or a centred card-shaped
// area of 80% of the frame width when that region is empty or outside the frame) must be at least
// MIN_CARD_WIDTH x MIN_CARD_HEIGHT pixels and its mean luma must lie within
// MIN_BRIGHTNESS..MAX_BRIGHTNESS. It does not read the card, so a valid result reports the side the
// caller asked for.
package com.megvii.idcardquality;

import android.content.Context;
import android.graphics.Rect;

import com.megvii.common.Frames;
import com.megvii.idcardquality.bean.IDCardAttr;

import java.util.ArrayList;
import java.util.List;

public class IDCardQualityAssessment {
    static final int MIN_CARD_WIDTH = 200;
    static final int MIN_CARD_HEIGHT = 120;
    static final int MIN_BRIGHTNESS = 60;
    static final int MAX_BRIGHTNESS = 220;

    private boolean initialized;

    /**
     * The rule needs no model data, so any model is accepted.
     */
    public boolean init(Context context, byte[] model) {
        initialized = true;
        return true;
    }

    public void release() {
        initialized = false;
    }

    /**
     * Null once released (or before init).
     */
    public IDCardQualityResult getQuality(byte[] nv21, int width, int height, IDCardAttr.IDCardSide side, Rect roi) {
        if (!initialized) {
            return null;
        }
        List<IDCardQualityResult.IDCardFailedType> fails = new ArrayList<>();
        Rect card = new Rect(roi);
        if (!Frames.isFrame(nv21, width, height)) {
            fails.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_ERRORARGUMENT);
        } else {
            if (card.isEmpty() || !card.intersect(0, 0, width, height)) {
                int w = width * 8 / 10, h = Math.min(height, (int) (w / 1.55f));
                card.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
            }
            if (card.width() < MIN_CARD_WIDTH || card.height() < MIN_CARD_HEIGHT) {
                fails.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_SIZETOOSMALL);
            } else {
                int brightness = Frames.lumaStats(nv21, width, card)[0];
                if (brightness < MIN_BRIGHTNESS) {
                    fails.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_BRIGHTNESSTOOLOW);
                } else if (brightness > MAX_BRIGHTNESS) {
                    fails.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_BRIGHTNESSTOOHIGH);
                }
            }
        }
        return new IDCardQualityResult(side, fails, nv21, width, height, card);
    }
}
