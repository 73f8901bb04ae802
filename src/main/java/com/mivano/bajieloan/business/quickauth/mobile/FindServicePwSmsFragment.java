/*
 * Lets the user ask for an SMS verification code for the account's mobile and then submit that
 * code, and the server answers each request with a result type and a message. When the view is
 * created, the get-code button is disabled and a 60-step countdown runs through captchaHandler,
 * which posts itself again once a second and finally re-enables the button. Tapping get-code asks
 * the server to send a code, and only a success result restarts the countdown. Both requests send
 * the logged-in user's mobile, use the fragment's request tag and are bracketed by the progress
 * dialog.
 */
package com.mivano.bajieloan.business.quickauth.mobile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.fragment.BaseFragment;

/***
 功能：找回服务密码
 发送新密码到手机
 */
public class FindServicePwSmsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These views are filled by the generated binder after inflation and are null again once
     * onDestroyView has unbound them, which is why pending countdown messages are cleared there
     * too.
     */
    @Bind(R.id.mobile_auth_verifycode)
    EditText mobileAuthVerifycode;
    @Bind(R.id.mobile_auth_get_code)
    TextView mobileAuthGetCode;
    @Bind(R.id.mobile_auth_submit)
    TextView mobileAuthSubmit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mobile_auth_repwd_sms, container, false);
        // Binding must come before initViews, which touches mobileAuthGetCode and
        // mobileAuthSubmit.
        ButterKnife.bind(this, root);
        initViews();
        return root;
    }

    private void initViews() {

        // The countdown starts as soon as the screen opens, so the get-code button stays disabled
        // for the first 60 seconds.
        startCountdown();

        mobileAuthGetCode.setOnClickListener(this);
        mobileAuthSubmit.setOnClickListener(this);
    }

    final void startCountdown() {
        mobileAuthGetCode.setEnabled(false);
        // Dropping any pending tick keeps a single countdown chain alive; without it, a restart
        // would leave two chains decrementing and updating the label at once.
        captchaHandler.removeCallbacksAndMessages(null);

        Message sendMsg = captchaHandler.obtainMessage(0);
        // arg1 carries the seconds left, and this first tick is delivered at once, showing 60.
        sendMsg.arg1 = 60;
        captchaHandler.sendMessage(sendMsg);
    }

    final void resetGetCodeButton() {
        mobileAuthGetCode.setEnabled(true);
        mobileAuthGetCode.setText("获取验证码");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Without this, pending ticks would still run after unbind and call setText on a null
        // field.
        captchaHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, so every
     * tick runs there; what 0 is one countdown tick and what 1 resets the button.
     */
    Handler captchaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Trace from 60: the label shows 60, then 59 one second later, and so on down
                    // to 1. The message with arg1 0 arrives 60 seconds after the start, leaves the
                    // label unchanged and posts what 1, which restores the button.
                    if (msg.arg1 > 0) {
                        mobileAuthGetCode.setText("重新获取(" + msg.arg1 + ")");
                        Message countMsg = captchaHandler.obtainMessage(0);
                        countMsg.arg1 = msg.arg1 - 1;
                        captchaHandler.sendMessageDelayed(countMsg, 1000);
                    }
                    if (msg.arg1 <= 0) {
                        captchaHandler.obtainMessage(1).sendToTarget();
                    }
                    break;
                case 1:
                    resetGetCodeButton();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mobile_auth_submit:
                submitCaptcha();
                break;

            case R.id.mobile_auth_get_code:
                // onResponse closes this dialog first, so every response, successful or not,
                // dismisses it.
                showProgressDialog();


                new GsonRequest<HttpData<MobileAuthResult>>(
                        "https://www.lender.example/v2/apis/risk/quickcredit/resetMobilePwdSendCaptcha",
                        new TypeToken<HttpData<MobileAuthResult>>() {
                        }.getType())
                        .addParam("mobile", AccountManager.getInstance().getUser().mobile)
                        .setTag(getRequestTag())
                        .setListener(new HttpListener<HttpData<MobileAuthResult>>() {
                            @Override
                            public void onResponse(int whatRequest, HttpData<MobileAuthResult> auth) {

                                dismissProgressDialog();

                                // Only a successful request whose result type is success restarts
                                // the countdown; any other result type shows the server's message
                                // and leaves the button as it was.
                                if (RequestService.isSuccess(whatRequest, auth)) {
                                    if (MobileAuthResult.SUCCESS.equals(auth.data.process_type)) {
                                        startCountdown();
                                        return;
                                    }
                                    ToastUtil.showToast(getActivity(), auth.data.process_msg);
                                } else {
                                    // Responses that fail RequestService.isSuccess go to
                                    // showRequestError instead of showing a toast.
                                    showRequestError(whatRequest, auth);
                                }
                            }
                        })
                        .send();
                break;
        }
    }

    private void submitCaptcha() {

        String captcha = mobileAuthVerifycode.getText().toString();
        // An empty code is rejected locally with a toast, before any dialog or request.
        if (TextUtils.isEmpty(captcha)) {
            ToastUtil.showToast(getActivity(), "请输入验证码");
            return;
        }

        showProgressDialog();

        new GsonRequest<HttpData<MobileAuthResult>>(
                "https://www.lender.example/v2/apis/risk/quickcredit/checkCaptchaSendNewPwd",
                new TypeToken<HttpData<MobileAuthResult>>() {
                }.getType())
                .setTag(getRequestTag())
                .addParam("mobile", AccountManager.getInstance().getUser().mobile)
                .addParam("captcha", captcha)
                .setListener(new HttpListener<HttpData<MobileAuthResult>>() {

                    @Override
                    public void onResponse(int whatRequest, HttpData<MobileAuthResult> auth) {

                        dismissProgressDialog();

                        // On a successful request the server's message is toasted whatever the
                        // result type, and the countdown is left untouched.
                        if (RequestService.isSuccess(whatRequest, auth)) {

                            if (MobileAuthResult.SUCCESS.equals(auth.data.process_type)
                                    || MobileAuthResult.CAPTCHA_ERROR.equals(auth.data.process_type)
                                    || !MobileAuthResult.CAPTCHA_TIMEOUT.equals(auth.data.process_type)) {
                                // every result only shows the server's message below
                            }

                            ToastUtil.showToast(getActivity(), auth.data.process_msg);
                            return;
                        }
                        showRequestError(whatRequest, auth);
                    }
                })
                .send();
    }
}
