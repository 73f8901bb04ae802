/*
 * Sends the phone number, the SMS code and an optional invite code for checking. It reuses
 * GetVerifyCode's URL, POST execution and callback mapping, and only adds request parameters.
 */
package com.mivano.bajieloan.core.action;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 校验手机号收到的短信验证码, 邀请码可为空
 */
public class CheckVerifyCodeAction extends GetVerifyCode {
    private final String code;
    private final String inviteCode;

    public CheckVerifyCodeAction(String phone, String code, String inviteCode, String url,
                                 IActionCallBackListener<JSONObject> listener) {
        super(phone, url, listener);
        this.code = code;
        this.inviteCode = inviteCode;
    }

    @Override
    protected ArrayMap<String, String> getParams() {
        // Starts from the parent's map, which already holds the "mobile" entry.
        ArrayMap<String, String> params = super.getParams();
        params.put("verificationCode", code);
        // A null or empty invite code is left out of the request rather than sent empty.
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("inviteCode", inviteCode);
        }
        return params;
    }
}
