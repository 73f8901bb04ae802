package com.mivano.bajieloan.business.quickauth.face;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.model.HttpData;

/**
 * This subclass keeps the full HttpData<Integer> type at runtime, so that Gson can parse the
 * Integer payload.
 */
final class FaceDetectResultFragment$2 extends TypeToken<HttpData<Integer>> {
    FaceDetectResultFragment$2() {
    }
}
