/*
 * Supplies fixed ID-card scan inputs: flat grey NV21 frames and a filled FaceApi.IdCard whose name
 * and number equal NAME and CARD_ID, for tests to compare against.
 */
package com.mivano.bajieloan.business.quickauth.idcard;

import java.util.Arrays;

import server.FaceApi;

/** Camera frames of plain grey scenes, and the ID card the tests' users hold. */
public final class ScanFrames {
    public static final String NAME = "张三";
    public static final String CARD_ID = "110101199005031235";

    private ScanFrames() {
    }

    /** An NV21 preview frame of one grey level (luma), without colour. */
    public static byte[] nv21(int width, int height, int luma) {
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) luma);
        // The chroma bytes after the luma plane are set to 128, the neutral value, so the frame
        // has no colour.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        return frame;
    }

    public static FaceApi.IdCard card() {
        FaceApi.IdCard card = new FaceApi.IdCard();
        card.name = NAME;
        card.cardId = CARD_ID;
        card.address = "北京市东城区景山前街4号";
        card.issuedBy = "北京市公安局东城分局";
        card.validDate = "2015.06.01-2035.06.01";
        return card;
    }
}
