/*
 * Volley success listener that sends a parsed JSON body to either the wrapper's onServerError or
 * its onSuccess, chosen by the body's code field.
 */
package com.mivano.bajieloan.net.utils;

import com.android.volley.Response;
import com.mivano.bajieloan.model.HttpData;

import org.json.JSONObject;

class JSONResponseListener implements Response.Listener<JSONObject> {
    final JSONObjectRequestWrapper wrapper;

    JSONResponseListener(JSONObjectRequestWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onResponse(JSONObject response) {
        // 预处理服务器错误
        HttpData.preProcessResponse(response);

        if (response != null) {
            // 状态码不是 200 时走业务服务器错误回调
            int code = response.optInt("code");
            String message = response.optString("message");
            if (code != HttpData.STATUS_CODE_SUCCESS) {
                wrapper.onServerError(code, message);
            } else {
                wrapper.onSuccess(response);
            }
        } else {
            wrapper.onSuccess(response);
        }
    }
}
