/*
 * Builds the set-login-password screen used both to register (type 0) and to reset a password
 * (type 1), with the titles, button text and endpoint chosen from type. Text watchers on the two
 * password fields enable the submit button once isInputValid holds, and they trim any entry longer
 * than 16 characters. On submit the code checks that the mobile number and verification code are
 * present, encrypts both passwords with RSASecurityUtils, and posts them through GsonRequest. The
 * parsed User and back events go to the ISetLoginPwdCallback given through setCallback.
 */
package com.mivano.bajieloan.ui.view.user;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.core.action.SetPwdAction;
import com.mivano.bajieloan.framework.utils.RSASecurityUtils;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.User;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;
import com.mivano.bajieloan.ui.view.widget.BaseWidget;

public class SetLoginPwdWidget extends BaseWidget implements View.OnClickListener {
    /**
     * Selects the mode: 0 gives the registration texts and 1 the reset texts. submitRegister maps
     * 1 to the modify endpoint and 0 or any other value to the add endpoint.
     */
    int type = 0;
    EditText etPassword;
    EditText etConfirmPassword;
    TextView submitView;
    private String mobile;
    private String verificationCode;
    private String inviteCode;
    private SetPwdAction setPwdAction;
    ISetLoginPwdCallback callback;

    /**
     * The fields are assigned before initView so that type picks the titles. By then BaseWidget's
     * constructor has already called createView, so initView finds rootView set and does not
     * inflate again.
     */
    public SetLoginPwdWidget(Context context, String mobile, String verificationCode, String inviteCode, int type) {
        super(context);
        this.mobile = mobile;
        this.verificationCode = verificationCode;
        this.inviteCode = inviteCode;
        this.type = type;
        initView();
        bindListeners();
    }

    @Override
    public View createView() {
        // Returns the existing root when one is set, so a second call does not inflate a fresh
        // layout.
        return rootView == null ? View.inflate(context, R.layout.activity_set_login_pwd, null) : rootView;
    }

    private void initView() {
        if (rootView == null) {
            rootView = createView();
        }
        TitleBarView titleBarView = (TitleBarView) rootView.findViewById(R.id.titleBar);
        titleBarView.setBackgroundColor(context.getResources().getColor(R.color.white));
        submitView = (TextView) rootView.findViewById(R.id.confirm_btn);
        if (1 == type) {
            titleBarView.setTitleText("重新设置登录密码");
            submitView.setText("完成");
        } else if (type == 0) {
            titleBarView.setTitleText("设置登录密码");
            submitView.setText("提交注册");
        }
        titleBarView.setLeftImage(R.drawable.back_icon);
        titleBarView.setOnOptions(new Options() {
            @Override
            public void onLeftClick() {
                if (null != callback) {
                    callback.onBackClick();
                }
            }
        });
        // The button starts disabled; only the text watchers enable it, once isInputValid holds.
        submitView.setEnabled(false);
    }

    void bindListeners() {
        if (rootView != null) {
            etPassword = (EditText) rootView.findViewById(R.id.et_password);
            etConfirmPassword = (EditText) rootView.findViewById(R.id.et_confirm_password);
            etPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    boolean isEnabled = isInputValid();
                    submitView.setEnabled(isEnabled);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Deleting the range 16 to 17 drops the seventeenth character, so typing
                    // "abcdefghijklmnopq" leaves "abcdefghijklmnop" with the cursor at the end.
                    if (editable.toString().length() > 16) {
                        ToastUtil.showToast(getContext(), "您输入的密码已经超过16位");
                        editable.delete(16, 17);
                        etPassword.setText(editable);
                        etPassword.setSelection(16);
                    }
                }
            });
            etConfirmPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    boolean isEnabled = isInputValid();
                    submitView.setEnabled(isEnabled);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Applies the same 16-character cap as the first field.
                    if (editable.toString().length() > 16) {
                        ToastUtil.showToast(getContext(), "您输入的密码已经超过16位");
                        editable.delete(16, 17);
                        etConfirmPassword.setText(editable);
                        etConfirmPassword.setSelection(16);
                    }
                }
            });

            rootView.findViewById(R.id.iv_clear_data).setOnClickListener(this);
            rootView.findViewById(R.id.iv_clear_confirm_password_data).setOnClickListener(this);
            submitView.setOnClickListener(this);
        }
    }

    /**
     * Checks lengths only: both must be at least 6 and equal. "abcdef" and "123456" enable submit
     * even though their contents differ.
     */
    boolean isInputValid() {
        String pwd = etPassword.getText().toString();
        String confirmPwd = etConfirmPassword.getText().toString();
        return pwd.length() >= 6 && confirmPwd.length() >= 6 && pwd.length() == confirmPwd.length();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                // The request needs both values, so without them the user is sent back through
                // onBackClick.
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(verificationCode)) {
                    showToast("参数错误,请重新操作");
                    if (null != callback) {
                        callback.onBackClick();
                    }
                    return;
                }
                String password = etPassword.getText().toString();
                String confirmPassword = etConfirmPassword.getText().toString();
                if (!password.equals(confirmPassword)) {
                }
                ArrayMap<String, String> params = new ArrayMap<>();
                params.put("mobile", mobile);
                params.put("verificationCode", verificationCode);
                // The invite code is optional and is sent only when non-empty.
                if (!TextUtils.isEmpty(inviteCode)) {
                    params.put("inviteCode", inviteCode);
                }
                // Each password is encrypted with the mobile number as the first argument, and the
                // confirmation is sent as well.
                params.put("passWord", RSASecurityUtils.encrypt(mobile, password));
                params.put("secondPwd", RSASecurityUtils.encrypt(mobile, confirmPassword));
                submitRegister(params);
                break;
            case R.id.iv_clear_data:
                etPassword.setText("");
                break;
            case R.id.iv_clear_confirm_password_data:
                etConfirmPassword.setText("");
                break;
        }
    }

    public void setCallback(ISetLoginPwdCallback callback) {
        this.callback = callback;
    }

    private void submitRegister(ArrayMap<String, String> params) {
        String url;
        switch (type) {
            case 0:
                url = "https://app.loan.example/v2/apis/user/add";
                break;
            case 1:
                url = "https://app.loan.example/v2/apis/user/modify";
                break;
            default:
                url = "https://app.loan.example/v2/apis/user/add";
                break;
        }

        // The dialog is hidden when the response arrives, or by BaseWidget.onDetach if the widget
        // leaves the window first.
        showLoading();
        // Tagging the request with getRequestTag lets BaseWidget.onDetach cancel it through
        // RequestService.cancelRequests.
        new GsonRequest<HttpData<User>>(url, new TypeToken<HttpData<User>>() {
        }.getType()).setListener(new HttpListener<HttpData<User>>() {
            @Override
            public void onResponse(int statusCode, HttpData<User> data) {
                hideLoading();
                // On success the parsed user and the mode go to the callback; any other outcome
                // goes through onRequestError to RequestService.showError.
                if (RequestService.isSuccess(statusCode, data)) {
                    callback.onSuccess(data.data, type);
                } else {
                    onRequestError(statusCode, data);
                }
            }
        }).setParams(params).setTag(getRequestTag()).send();
    }

    @Override
    public void onDetach() {
        // Cancels setPwdAction when one is set; the base class then hides loading and cancels
        // tagged requests.
        if (null != setPwdAction) {
            setPwdAction.cancel();
        }
        super.onDetach();
    }

    /**
     * Implemented by the host. onSuccess receives the type so the host can tell registration from
     * reset; onBackClick fires from the title bar arrow and when parameters are missing.
     */
    public interface ISetLoginPwdCallback {
        void onSuccess(User user, int type);

        void onBackClick();
    }

    private void showToast(String tip) {
        ToastUtil.showToast(context, tip);
    }

}
