// Stand-in for Megvii's ID-card quality result: valid when nothing failed; the crops are cut from
// the frame the result was made from.
package com.megvii.idcardquality;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.megvii.common.Frames;
import com.megvii.idcardquality.bean.IDCardAttr;

import java.util.List;

public class IDCardQualityResult {

    public enum IDCardFailedType {
        QUALITY_FAILED_TYPE_ERRORARGUMENT,
        QUALITY_FAILED_TYPE_SIZETOOSMALL,
        QUALITY_FAILED_TYPE_BRIGHTNESSTOOLOW,
        QUALITY_FAILED_TYPE_BRIGHTNESSTOOHIGH
    }

    public final IDCardAttr attr = new IDCardAttr();
    public final List<IDCardFailedType> fails;

    private final byte[] frame;
    private final int width;
    private final int height;
    private final Rect card;

    IDCardQualityResult(IDCardAttr.IDCardSide side, List<IDCardFailedType> fails, byte[] frame,
                        int width, int height, Rect card) {
        attr.side = side;
        this.fails = fails;
        this.frame = frame;
        this.width = width;
        this.height = height;
        this.card = card;
    }

    public boolean isValid() {
        return fails.isEmpty();
    }

    /**
     * The card area of the frame; null unless the result is valid.
     */
    public Bitmap croppedImageOfIDCard() {
        return isValid() ? Frames.toBitmap(frame, width, height, card) : null;
    }

    /**
     * The photo on the front of a resident ID card: the right third of the card, from 12% to 80%
     * of its height. Null for the back, which has no photo, and for invalid results.
     */
    public Bitmap croppedImageOfPortrait() {
        if (!isValid() || attr.side != IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT) {
            return null;
        }
        Rect portrait = new Rect(card.left + card.width() * 62 / 100, card.top + card.height() * 12 / 100,
                card.left + card.width() * 94 / 100, card.top + card.height() * 80 / 100);
        return Frames.toBitmap(frame, width, height, portrait);
    }
}
