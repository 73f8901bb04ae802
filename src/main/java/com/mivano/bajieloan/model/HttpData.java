/*
 * Wraps a server response as a code, a message and a typed data payload, along with named status
 * codes and user-facing messages. Both preProcessResponse overloads inspect an already parsed
 * response, one as an HttpData and one as a raw JSONObject. On an expired or invalid token, each
 * shows the kick dialog and replaces the message with MSG_SHOULD_BE_IGNORED. It then logs the user
 * out through AccountManager.
 */
package com.mivano.bajieloan.model;

import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.ui.activity.home.HomeActivity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpData<T> extends ProguardImmune implements Serializable {
    public static final String RESPONSE_CODE = "code";
    public static final String RESPONSE_MESSAGE = "message";

    public static final int STATUS_CODE_SUCCESS = 200;
	public static final int STATUS_CODE_TOKEN_EXPIRE = 1002;
    public static final int STATUS_CODE_TOKEN_INVALID = 1030;
    public static final int STATUS_CODE_PASSWORD_ERROR = 1020;
    public static final int STATUS_CODE_SERVER_ERROR = 999;

    public static final int IDCARD_EXIST = 3000;
    public static final int STATUS_TRADE_PASSWORD_EXIST = 888;
    public static final int ACCOUNT_NOT_EXIST2 = 6010;

    public static final int DIRECT_REFUSE = 5010;
	public static final int ACCOUNT_NOT_EXIST = 4100;

	public static final String MSG_NO_NET = "请检查您的网络";
	public static final String MSG_GENERIC_ERROR = "出错了，请稍后再试";
	public static final String MSG_SHOULD_BE_IGNORED = "服务出错了，请稍后再试试";
	public static final String MSG_SERVER_ERROR = "速贷熊正在打盹，请稍后再试";

    public T data;
    public String message; // 接口错误信息
    public int code;// 接口状态码，200：成功

    public boolean isHttpSuccess() {
        return STATUS_CODE_SUCCESS == code;
    }

    public boolean needLogin() {
        return STATUS_CODE_TOKEN_EXPIRE == code;
    }

    public boolean isTokenInvalid() {
        return STATUS_CODE_TOKEN_INVALID == code;
    }

	/**
	 * A null response is skipped. Codes 1002 and 1030 differ only in the flag passed to
	 * showKickDialog: true for an expired token and false for an invalid one.
	 */
	public static void preProcessResponse(HttpData httpData) {
		if (httpData == null) {
			return;
		}

		if (httpData.needLogin()) {
			HomeActivity.showKickDialog(true);
			httpData.message = MSG_SHOULD_BE_IGNORED;
			AccountManager.getInstance().logout();
		}
		if (httpData.isTokenInvalid()) {
			HomeActivity.showKickDialog(false);
			httpData.message = MSG_SHOULD_BE_IGNORED;
			AccountManager.getInstance().logout();
		}
	}

	public static void preProcessResponse(JSONObject httpData) {
		if (httpData == null) {
			return;
		}

		try {
			// getInt throws JSONException when code is missing or cannot be read as an int. That
			// exception is caught below, before any put runs, so the object is left unchanged.
			int code = httpData.getInt(RESPONSE_CODE);
			if (code == STATUS_CODE_TOKEN_EXPIRE) {
				HomeActivity.showKickDialog(true);
				httpData.put(RESPONSE_MESSAGE, MSG_SHOULD_BE_IGNORED);
				AccountManager.getInstance().logout();
			} else if (code == STATUS_CODE_TOKEN_INVALID) {
				HomeActivity.showKickDialog(false);
				httpData.put(RESPONSE_MESSAGE, MSG_SHOULD_BE_IGNORED);
				AccountManager.getInstance().logout();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
