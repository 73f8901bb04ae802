/*
 * Requests an SMS code for a phone number by filling in JSONObjectRequestWrapper's hooks. The URL
 * comes from the caller, there is a single "mobile" parameter, and the three result callbacks are
 * forwarded to the listener. execute() sends the request as POST, and cancel() from IAction is
 * inherited from the wrapper.
 */
package com.mivano.bajieloan.core.action;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.JSONObjectRequestWrapper;

import org.json.JSONObject;

/**
 * 向手机号发送短信验证码
 */
public class GetVerifyCode extends JSONObjectRequestWrapper implements IAction {
    private final String phone;
    private final String url;
    private final IActionCallBackListener<JSONObject> listener;

    public GetVerifyCode(String phone, String url, IActionCallBackListener<JSONObject> listener) {
        this.phone = phone;
        this.url = url;
        this.listener = listener;
    }

    public void execute() {
        // Callers cannot choose the method; this entry point always sends POST.
        execute(Request.Method.POST);
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected ArrayMap<String, String> getParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("mobile", phone);
        return params;
    }

    @Override
    protected void onSuccess(JSONObject response) {
        listener.onSuccess(response);
    }

    @Override
    protected void onError(int code, VolleyError error) {
        // 600: 没有收到服务器的回复
        listener.onError(code, code == 600 ? HttpData.MSG_NO_NET : HttpData.MSG_GENERIC_ERROR);
    }

    @Override
    protected void onServerError(int code, String message) {
        // The server's own message is passed through unchanged.
        listener.onFailure(code, message);
    }
}
