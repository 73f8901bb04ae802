/*
 * Builds the login screen from a layout, wires the title bar's back button and the links to the
 * host's callback, and sends the login as a POST request. login checks the inputs first, then
 * shows the loading state and sends the mobile together with the encrypted password. The single
 * response listener hides the loading state and sends the result to onSuccess or onFailure, or to
 * the common error handling. Text changes in the mobile field only toggle its clear icon.
 */
package com.mivano.bajieloan.ui.view.user;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.framework.utils.RSASecurityUtils;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.framework.utils.ViewUtil;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.User;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;
import com.mivano.bajieloan.ui.view.widget.BaseWidget;

/**
 * Login form: mobile and password, with links to registration and password recovery. A server
 * refusal goes to onFailure with its code, so the host can offer recovery for a wrong password.
 */
public class LoginWidget extends BaseWidget implements TextWatcher, View.OnClickListener {

    /**
     * May be null. Back, link and login results are then dropped quietly, although the loading
     * state is still hidden.
     */
    ILoginCallBack callBack;
    private EditText mobileEdit;
    private EditText passwordEdit;
    private ImageView clearImage;

    public LoginWidget(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View v = View.inflate(getContext(), R.layout.layout_login, null);
        TitleBarView header = (TitleBarView) v.findViewById(R.id.header);
        // The title is 登录 (log in).
        header.setTitleText("登录");
        header.setLeftImage(R.drawable.selector_back);
        header.setBackgroundColor(context.getResources().getColor(R.color.color_bg_1));
        header.setOnOptions(new Options() {
            @Override
            public void onLeftClick() {
                if (callBack != null) {
                    callBack.onBack();
                }
            }
        });
        mobileEdit = (EditText) v.findViewById(R.id.tv_user);
        passwordEdit = (EditText) v.findViewById(R.id.et_password);
        clearImage = (ImageView) v.findViewById(R.id.img_delete1);
        // Only the mobile field is watched, because only the mobile field has a clear icon.
        mobileEdit.addTextChangedListener(this);
        clearImage.setOnClickListener(this);
        v.findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        v.findViewById(R.id.tv_go_register).setOnClickListener(this);
        View loginButton = v.findViewById(R.id.tv_login);
        loginButton.setOnClickListener(this);
        // Both fields are passed as the inputs for the login button.
        ViewUtil.bindInputsToButton(loginButton, mobileEdit, passwordEdit);
        return v;
    }

    public void setCallBack(ILoginCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_delete1:
                mobileEdit.setText("");
                break;
            case R.id.tv_login:
                // The mobile is trimmed but the password is not, so leading or trailing spaces
                // count as part of the password.
                login(mobileEdit.getText().toString().trim(), passwordEdit.getText().toString());
                break;
            case R.id.tv_forget_pwd:
                if (callBack != null) {
                    callBack.onForgetPwdClick();
                }
                break;
            case R.id.tv_go_register:
                if (callBack != null) {
                    callBack.onRegisterClick();
                }
                break;
        }
    }

    private void login(String mobile, String password) {
        if (TextUtils.isEmpty(mobile)) {
            // The toast text says the mobile must not be empty.
            ToastUtil.showToast(context, "手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            // The toast text says the password must not be empty.
            ToastUtil.showToast(context, "密码不能为空");
            return;
        }
        // Paired with the hideLoading call at the top of onResponse, which runs on every outcome.
        showLoading();
        // The password travels encrypted together with the mobile, as in registration.
        new GsonRequest<HttpData<User>>("https://app.lending.example/v2/apis/user/login", new TypeToken<HttpData<User>>() {
        }.getType()).setMethod(Request.Method.POST).setListener(new HttpListener<HttpData<User>>() {
            @Override
            public void onResponse(int statusCode, HttpData<User> data) {
                hideLoading();
                if (callBack == null) {
                    return;
                }
                // A reply with a code other than 200 goes to the host with that code; transport
                // failures get the common error toast.
                if (RequestService.isSuccess(statusCode, data)) {
                    // A success hands the decoded user to the host.
                    callBack.onSuccess(data.data);
                } else if (statusCode == 0 && data != null) {
                    // Taken when statusCode is 0 and a body was decoded but did not pass
                    // isSuccess; the host receives the body's own code and message.
                    callBack.onFailure(data.code, data.message);
                } else {
                    // Covers every other case, including a missing body.
                    onRequestError(statusCode, data);
                }
            }
        }).addParam("mobile", mobile).addParam("passWord", RSASecurityUtils.encrypt(mobile, password))
                .setTag(getRequestTag()).send();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE rather than GONE, so the icon keeps its space and the layout does not shift
        // while typing.
        clearImage.setVisibility(s != null && s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * How the host hears about navigation and login results; setCallBack installs it.
     */
    public interface ILoginCallBack {
        void onRegisterClick();

        void onForgetPwdClick();

        void onFailure(int code, String msg);

        void onSuccess(User user);

        void onBack();
    }
}
