package com.mivano.bajieloan.business.quickauth.face;

import com.mivano.bajieloan.business.quickauth.data.IdcardInfo;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.volley.HttpListener;

final class FaceDetectResultFragment$1 implements HttpListener<HttpData<Integer>> {


    @Override
    public void onResponse(int requestCode, HttpData<Integer> response) {
        // Only requestCode 0 with non-null data updates the count. Otherwise chanceLeft keeps its
        // local value.
        if (requestCode == 0 && response != null && response.data != null) {
            IdcardInfo.getInstance().chanceLeft = (response.data).intValue();
        }
    }
}
