/*
 * Runs the confirmation step of a service password reset. It shows the account's mobile number and
 * the new password, sends SMS codes, and submits the code, the password and, when required, three
 * contact numbers. After the views are bound, setupViews starts a 60 second countdown that keeps
 * the get-code button disabled; countdownHandler messages post their successors once a second to
 * drive it. Pressing get-code requests a new SMS and restarts the countdown on success, and submit
 * checks the inputs in order before posting them.
 */
package com.mivano.bajieloan.business.quickauth.mobile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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

/**
 * Second step of the service password reset. It reads newServicePw and showContacts, which
 * FindServicePwFragment sets before showing it, and clears both once it is destroyed for good.
 */
public class FindServicePwCaptchaFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Set by FindServicePwFragment before this fragment is created. It is displayed in authPw,
     * sent as "password", and reset to null in onDestroy unless the screen is rotating.
     */
    public static String newServicePw;
    /**
     * When true, the three contact fields are shown and all must be filled before submit. It is
     * reset to false in onDestroy unless the screen is rotating.
     */
    public static boolean showContacts;
    @Bind(R.id.auth_pw_mobile_number)
    TextView authPwMobileNumber;
    @Bind(R.id.auth_pw)
    TextView authPw;
    @Bind(R.id.mobile_auth_verifycode)
    EditText mobileAuthVerifycode;
    @Bind(R.id.mobile_auth_get_code)
    TextView mobileAuthGetCode;

    @Bind(R.id.service_pw_contact_1)
    EditText servicePwContact1;
    @Bind(R.id.service_pw_contact_2)
    EditText servicePwContact2;
    @Bind(R.id.service_pw_contact_3)
    EditText servicePwContact3;
    @Bind(R.id.mobile_auth_sms_submit)
    TextView mobileAuthSmsSubmit;
    @Bind(R.id.contact_tip)
    TextView contactTip;
    @Bind(R.id.contacts_container)
    LinearLayout contactsContainer;
    // what 0: countdown tick with remaining seconds in arg1; what 1: countdown finished
    Handler countdownHandler = new Handler() {

        // A what 0 message with arg1 n shows n and schedules another what 0 with n - 1 one second
        // later. Starting from 60 the label reads 60, 59, down to 1; the message carrying 0
        // schedules nothing and posts what 1, which re-enables the button about 60 seconds after
        // the start.
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:

                    if (msg.arg1 > 0) {
                        mobileAuthGetCode.setText("重新获取" + "(" + msg.arg1 + ")");
                        Message message = countdownHandler.obtainMessage(0);
                        message.arg1 = msg.arg1 - 1;
                        countdownHandler.sendMessageDelayed(message, 1000);
                    }

                    if (msg.arg1 <= 0) {
                        countdownHandler.obtainMessage(1).sendToTarget();
                    }
                    break;

                case 1:
                    resetGetCodeButton();
                    break;
            }
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_find_service_pw_captcha, container, false);
        // Binding must come before setupViews, which reads and writes the bound views; otherwise
        // they would still be null.
        ButterKnife.bind(this, root);
        setupViews();
        return root;
    }

    private void setupViews() {
        // The countdown starts on every view creation, so the get-code button is disabled for 60
        // seconds on entry and again after each rebuild of the view, for example on rotation.
        startCountdown();
        if (!showContacts) {
            contactTip.setVisibility(View.GONE);
            contactsContainer.setVisibility(View.GONE);
        } else {
            contactTip.setVisibility(View.VISIBLE);
            contactsContainer.setVisibility(View.VISIBLE);
        }
        // getUser() is dereferenced directly, so a current user must exist when this screen opens.
        authPwMobileNumber.setText(AccountManager.getInstance().getUser().mobile);
        authPw.setText(newServicePw);

        mobileAuthGetCode.setOnClickListener(this);
        mobileAuthSmsSubmit.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pending ticks are dropped here because after unbind mobileAuthGetCode is null and a
        // later tick would call setText on it.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Static state is cleared so the next entry does not reuse the previous password or
        // contact flag. A rotation or the back stack only rebuilds the view, which reads them again.
        if (!getActivity().isChangingConfigurations()) {
            newServicePw = null;
            showContacts = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mobile_auth_get_code:
                showProgressDialog();
                GsonRequest<HttpData<MobileAuthResult>> request = new GsonRequest<HttpData<MobileAuthResult>>("https://app.lendingservice.example/v2/apis/risk/quickcredit/resetMobilePwdSendCaptcha", new TypeToken<HttpData<MobileAuthResult>>() {
                }.getType());
                // Only the account's mobile number is sent when asking for a code.
                request.addParam("mobile", AccountManager.getInstance().getUser().mobile)
                        .setTag(getRequestTag()).setListener(new HttpListener<HttpData<MobileAuthResult>>() {
                    @Override
                    public void onResponse(int what, HttpData<MobileAuthResult> httpData) {
                        dismissProgressDialog();
                        // A process_type other than "success" inside a successful response is a
                        // refusal, shown as the server's process_msg; failed calls go to
                        // showRequestError instead.
                        if (RequestService.isSuccess(what, httpData)) {
                            if ("success".equals(httpData.data.process_type)) {
                                startCountdown();
                            } else {
                                ToastUtil.showToast(getActivity(), httpData.data.process_msg);
                            }
                        } else {
                            showRequestError(what, httpData);
                        }
                    }
                }).send();
                break;
            case R.id.mobile_auth_sms_submit:
                verifyAndSubmit();
                break;
        }
    }
    final void startCountdown() {
        mobileAuthGetCode.setEnabled(false);
        // Clearing queued messages first keeps a single tick chain alive; a restart without it
        // would add a second chain and the label would count down twice as fast.
        countdownHandler.removeCallbacksAndMessages(null);
        Message message = countdownHandler.obtainMessage(0);
        // Sent without delay, so the label shows 60 at once and reaches 0 after 60 one-second
        // delays.
        message.arg1 = 60;
        countdownHandler.sendMessage(message);
    }

    final void resetGetCodeButton() {
        // Reached through the what 1 message, which ends the countdown begun in startCountdown.
        mobileAuthGetCode.setEnabled(true);
        mobileAuthGetCode.setText("获取验证码");
    }

    private void verifyAndSubmit() {
        // Checks run in a fixed order and stop at the first empty field with one toast for it:
        // code, then password, then each contact in turn.
        String mobileAuthVerify = mobileAuthVerifycode.getText().toString();
        if (TextUtils.isEmpty(mobileAuthVerify)) {
            ToastUtil.showToast(getActivity(), "请填写验证码");
            return;
        }
        // authPw was filled from newServicePw in setupViews, and TextView shows null as empty
        // text, so a null newServicePw ends up here as an empty string and blocks submission.
        String servicePw = authPw.getText().toString();
        if (TextUtils.isEmpty(servicePw)) {
            ToastUtil.showToast(getActivity(), "请输入新服务密码");
            return;
        }
        // Holds at most three entries, contact1 to contact3, and stays empty when showContacts is
        // false.
        ArrayMap<String, String> contacts = new ArrayMap<>(3);
        if (showContacts) {
            String contact = servicePwContact1.getText().toString();
            if (TextUtils.isEmpty(contact)) {
                ToastUtil.showToast(getActivity(), "请输入第一个号码");
                return;
            }
            contacts.put("contact1", contact);

            contact = servicePwContact2.getText().toString();
            if (TextUtils.isEmpty(contact)) {
                ToastUtil.showToast(getActivity(), "请输入第二个号码");
                return;
            }
            contacts.put("contact2", contact);

            contact = servicePwContact3.getText().toString();
            if (TextUtils.isEmpty(contact)) {
                ToastUtil.showToast(getActivity(), "请输入第三个号码");
                return;
            }
            contacts.put("contact3", contact);
        }

        // The progress dialog appears only after all checks pass, so an early return never leaves
        // it showing.
        showProgressDialog();
        GsonRequest<HttpData<MobileAuthResult>> request = new GsonRequest<HttpData<MobileAuthResult>>("https://app.lendingservice.example/v2/apis/risk/quickcredit/resetMobilePwdCheckCaptcha", new TypeToken<HttpData<MobileAuthResult>>() {
        }.getType());
        // mobile, password and captcha are added one by one, and the collected contact entries are
        // passed through setParams last.
        request.setTag(getRequestTag()).addParam("mobile", AccountManager.getInstance().getUser().mobile)
                .addParam("password", servicePw)
                .addParam("captcha", mobileAuthVerify)
                .setParams(contacts)
                .setListener(new HttpListener<HttpData<MobileAuthResult>>() {
                    @Override
                    public void onResponse(int what, HttpData<MobileAuthResult> httpData) {
                        dismissProgressDialog();
                        if (RequestService.isSuccess(what, httpData)) {
                            if ("success".equals(httpData.data.process_type)) {
                            }
                            // the server message is shown whether or not the reset succeeded
                            ToastUtil.showToast(getActivity(), httpData.data.process_msg);
                        } else {
                            showRequestError(what, httpData);
                        }
                    }
                }).send();
    }

}
