/*
 * Runs the SMS step of mobile-number authentication: the user waits out a 60-second countdown, may
 * ask for a new code, types the code and submits it. Both requests send the logged-in user's
 * mobile and the static password, and the code check adds the typed captcha. smsHandler drives the
 * countdown label on the resend button, startCountdown (re)starts it, and onDestroyView stops it
 * once the views are unbound. A successful check finishes the hosting activity.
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

public class MobileAuthSmsFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.mobile_auth_verifycode)
    EditText mobileAuthVerifycode;
    @Bind(R.id.mobile_auth_get_code)
    TextView mobileAuthGetCode;
    @Bind(R.id.mobile_auth_submit)
    TextView mobileAuthSubmit;
    /**
     * Sent as the password parameter of both requests with whatever value it holds when the
     * request is built; onDestroyView resets it to null, so it does not carry over past this view.
     */
    public static String password;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_mobile_auth_sms, container, false);
        ButterKnife.bind(this, contentView);

        // Because onCreateView calls this, the countdown starts at once, and the resend button
        // stays disabled for the first 60 seconds the screen is shown.
        initListeners();

        return contentView;
    }

    private void initListeners() {
        startCountdown();
        mobileAuthGetCode.setOnClickListener(this);
        mobileAuthSubmit.setOnClickListener(this);
    }

    final void startCountdown() {
        mobileAuthGetCode.setEnabled(false);
        // Dropping pending ticks first keeps a single chain alive; without it a restart
        // mid-countdown would run two chains, the label would jump between two counts, and the
        // older chain's reset would re-enable the button early.
        smsHandler.removeCallbacksAndMessages(null);

        Message msg = smsHandler.obtainMessage(0);
        // The first tick shows 60, and each later tick is one lower after a 1000 ms delay, so the
        // button comes back about 60 seconds after this call.
        msg.arg1 = 60;
        smsHandler.sendMessage(msg);
    }

    final void resetGetCodeButton() {
        mobileAuthGetCode.setEnabled(true);
        mobileAuthGetCode.setText("获取验证码");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        // Without this, pending ticks would reach setText on fields that ButterKnife.unbind has
        // just set to null.
        smsHandler.removeCallbacksAndMessages(null);
        password = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mobile_auth_get_code:
                // The button is clickable only after the countdown reset, and an accepted send
                // starts the countdown again; a process_type other than success only shows
                // process_msg and leaves the button enabled.
                showProgressDialog();
                new GsonRequest<HttpData<MobileAuthResult>>("https://app.loanservice.example/v2/apis/risk/quickcredit/reqMobileSendCaptcha",
                        new TypeToken<HttpData<MobileAuthResult>>() {
                        }.getType())
                        .addParam("mobile", AccountManager.getInstance().getUser().mobile)
                        .addParam("password", password)
                        .setTag(getRequestTag())
                        .setListener(new HttpListener<HttpData<MobileAuthResult>>() {
                            @Override
                            public void onResponse(int code, HttpData<MobileAuthResult> datas) {
                                dismissProgressDialog();
                                if (RequestService.isSuccess(code, datas)) {
                                    if ("success".equals(datas.data.process_type)) {
                                        startCountdown();
                                    } else {
                                        ToastUtil.showToast(getActivity(), datas.data.process_msg);
                                    }
                                } else {
                                    showRequestError(code, datas);
                                }
                            }
                        }).send();
                break;
            case R.id.mobile_auth_submit:
                submitCaptcha();
                break;
            default:
                break;
        }
    }

    private void submitCaptcha() {
        String captcha = mobileAuthVerifycode.getText().toString();
        // An empty field is rejected locally with a toast, and no request is sent.
        if (TextUtils.isEmpty(captcha)) {
            ToastUtil.showToast(getActivity(), "请输入验证码");
        } else {
            showProgressDialog();
            new GsonRequest<HttpData<MobileAuthResult>>("https://app.loanservice.example/v2/apis/risk/quickcredit/reqMobileCheckCaptcha",
                    new TypeToken<HttpData<MobileAuthResult>>() {
                    }.getType())
                    .setTag(getRequestTag())
                    .addParam("mobile", AccountManager.getInstance().getUser().mobile)
                    .addParam("password", password)
                    .addParam("captcha", captcha)
                    .setListener(new HttpListener<HttpData<MobileAuthResult>>() {
                        @Override
                        public void onResponse(int code, HttpData<MobileAuthResult> datas) {
                            dismissProgressDialog();
                            if (RequestService.isSuccess(code, datas)) {
                                // Only success closes the hosting activity; for every other
                                // process_type the screen stays, and process_msg is toasted
                                // whenever the request itself succeeded.
                                if ("success".equals(datas.data.process_type)) {
                                    getActivity().finish();
                                } else if ("captcha_error".equals(datas.data.process_type)) {
                                } else if ("captcha_timeout".equals(datas.data.process_type)) {
                                }
                                ToastUtil.showToast(getActivity(), datas.data.process_msg);
                            } else {
                                showRequestError(code, datas);
                            }
                        }
                    }).send();
        }
    }

    // Message 0 ticks the resend countdown once per second; message 1 re-enables the button
    Handler smsHandler = new Handler() {
        // Example: arg1 = 2 sets the label to count 2 and queues arg1 = 1 a second later, which in
        // turn queues arg1 = 0; the 0 tick posts message 1, which calls resetGetCodeButton.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (msg.arg1 > 0) {
                        mobileAuthGetCode.setText("重新获取(" + msg.arg1 + ")");
                        Message message = smsHandler.obtainMessage(0);
                        message.arg1 = msg.arg1 - 1;
                        smsHandler.sendMessageDelayed(message, 1000);
                    } else if (msg.arg1 <= 0) {
                        smsHandler.obtainMessage(1).sendToTarget();
                    }
                    break;
                case 1:
                    resetGetCodeButton();
                    break;
                default:
                    break;
            }
        }
    };
}
