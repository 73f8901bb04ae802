/*
 * Supplies the headers shared by all requests, built from the signed-in user's token.
 */
package com.mivano.bajieloan.net.volley;

import android.text.TextUtils;

import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.model.User;

import java.util.HashMap;
import java.util.Map;

public class VolleyUtils {
    public static final String HEADER_TOKEN = "md_access_token";

    /**
     * 公共 header: 登录后带上用户的 token, 服务器据此识别用户
     */
    public static Map<String, String> getCommonHeaders() {
        // A new map per call, so the current token is read for every request; with no user or an
        // empty token it stays empty.
        Map<String, String> headers = new HashMap<String, String>();
        User user = AccountManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.md_access_token)) {
            headers.put(HEADER_TOKEN, user.md_access_token);
        }
        return headers;
    }
}
