/*
 * Verifies the user before resetting the trade password, using three server calls. onCreate posts
 * an init request whose reply fills the read-only mobile field. Tapping the countdown view posts a
 * request for a verification code, and a successful reply starts the countdown and sets codeSent.
 * Edits to the code and ID card fields re-run updateNextButton, which enables Next only once a
 * code was sent and both fields hold text. Next posts the code and ID card number for checking,
 * and a true reply opens TradeSetPasswordActivity with that code and closes this screen.
 */
package com.mivano.bajieloan.ui.activity.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.model.trade.GetBackPasswordInit;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;
import com.mivano.bajieloan.ui.view.widget.CountDownTextView;

/**
 * 交易密码修改
 */
public class TradeResetPasswordActivity extends BaseActivity implements TextWatcher {
    /**
     * Looked up in initViews from rootView, not bound by annotation, so they stay null if rootView
     * was never set.
     */
    EditText mobileInput;
    EditText codeInput;
    EditText idCardInput;
    CountDownTextView countDownView;
    private Button nextButton;
    View rootView;

    /**
     * Trimmed field values read when Next is pressed. mobile is also set by the init reply, and
     * validateCode is forwarded to the next screen.
     */
    String mobile = "";
    String validateCode = "";
    String idCard = "";

    /**
     * Set only by a send-code reply, true on success and false on failure; Next stays disabled
     * while it is false.
     */
    boolean codeSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on createView having already set rootView; when it is null only the title bar is
        // set up.
        initViews(rootView);
        showProgressDialog();
        // The init request is a POST with no parameters, and its reply only supplies the mobile
        // number.
        new GsonRequest<HttpData<GetBackPasswordInit>>
                ("https://app.lender.example/v2/apis/account/getBackPasswordInit", new PasswordInitType(this).getType())
                .setListener(new PasswordInitListener(this)).setTag(getRequestTag()).setMethod(Request.Method.POST).send();
    }

    @Override
    protected View createView(Context context) {
        // Inflates a new layout on every call and replaces rootView.
        rootView = View.inflate(context, R.layout.activity_trade_reset_password, null);
        return rootView;
    }

    private void initViews(View view) {
        TitleBarView titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setBackgroundColor(getResources().getColor(R.color.theme_color));
            titleBar.setTitleText(R.string.trade_reset_password);
            titleBar.setTitleTextColor(getResources().getColor(R.color.title_color_white));
            titleBar.setLeftImage(R.drawable.ic_return);
            titleBar.setOnOptions(new TitleBarOptions(this));
        }

        if (view != null) {
            countDownView = (CountDownTextView) view.findViewById(R.id.trade_reset_psw_countdown);
            mobileInput = (EditText) view.findViewById(R.id.trade_reset_psw_mobile_tv);
            // The mobile field can't be edited, so its text comes only from the init reply.
            mobileInput.setEnabled(false);
            codeInput = (EditText) view.findViewById(R.id.trade_reset_psw_verification_code_et);
            idCardInput = (EditText) view.findViewById(R.id.trade_reset_psw_id_card_et);
            nextButton = (Button) view.findViewById(R.id.trade_reset_psw_next_btn);
            nextButton.setOnClickListener(new NextButtonClick(this));

            countDownView.setOnClickListener(new SendCodeClick(this));

            // Only the code and ID card fields are watched, since they are the two inputs the user
            // can type into.
            idCardInput.addTextChangedListener(this);
            codeInput.addTextChangedListener(this);
        }
    }

    final void updateNextButton() {
        // All three must hold. With a code sent, an ID card of "  " and a code of "1234", Next
        // stays disabled because the ID card trims to empty.
        if (codeSent
                && !TextUtils.isEmpty(idCardInput.getText().toString().trim())
                && !TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Re-checks the button on every edit in either watched field; the other two callbacks do
     * nothing.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateNextButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    static class PasswordInitListener implements
            HttpListener<HttpData<GetBackPasswordInit>> {
        PasswordInitListener(final TradeResetPasswordActivity activity) {
            this.activity = activity;
        }

        final TradeResetPasswordActivity activity;

        @Override
        public void onResponse(final int resultCode, final HttpData<GetBackPasswordInit> resultObject) {
            activity.dismissProgressDialog();
            if (RequestService.isSuccess(resultCode, resultObject)) {
                // A successful reply without data leaves both mobile and the field unchanged.
                if (resultObject.data != null) {
                    activity.mobile = resultObject.data.mobile;
                    activity.mobileInput.setText(resultObject.data.mobile);
                }
            } else {
                activity.promoteUserRequestError(resultCode, resultObject);
            }
        }
    }

    static class PasswordInitType extends TypeToken<HttpData<GetBackPasswordInit>> {
        PasswordInitType(final TradeResetPasswordActivity activity) {
            this.activity = activity;
        }

        final TradeResetPasswordActivity activity;
    }

    static class TitleBarOptions extends Options {
        TitleBarOptions(final TradeResetPasswordActivity activity) {
            this.activity = activity;
        }

        final TradeResetPasswordActivity activity;

        @Override
        public void onLeftClick() {
            activity.finish();
        }
    }

    static class NextButtonClick implements View.OnClickListener {
        NextButtonClick(final TradeResetPasswordActivity activity) {
            this.activity = activity;
        }

        final TradeResetPasswordActivity activity;

        @Override
        public void onClick(View v) {
            // Values are read again from the fields here, so what is sent matches the screen at
            // the moment of the click.
            activity.mobile = activity.mobileInput.getText().toString().trim();
            activity.validateCode = activity.codeInput.getText().toString().trim();
            activity.idCard = activity.idCardInput.getText().toString().trim();

            // The fields are checked in the order mobile, code, ID card; the first empty one shows
            // its toast and no request is sent.
            if (TextUtils.isEmpty(activity.mobile)) {
                ToastUtil.showToast(activity.getAppContext(), "请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(activity.validateCode)) {
                ToastUtil.showToast(activity.getAppContext(), "请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(activity.idCard)) {
                ToastUtil.showToast(activity.getAppContext(), "请输入身份证号码");
                return;
            }

            // Only the code and the ID card, under the key cardId, are sent; the mobile number is
            // not part of this request.
            final ArrayMap<String, String> paramsMap = new ArrayMap<>();
            if (!TextUtils.isEmpty(activity.validateCode)) {
                paramsMap.put("validateCode", activity.validateCode);
            }
            if (!TextUtils.isEmpty(activity.idCard)) {
                paramsMap.put("cardId", activity.idCard);
            }
            activity.showProgressDialog();
            new GsonRequest<HttpData<Boolean>>
                    ("https://app.lender.example/v2/apis/account/checkGetBackPasswordValidateCode", new CodeCheckType(this).getType())
                    .setListener(new CodeCheckListener(this)).setTag(activity.getRequestTag()).setParams(paramsMap).send();
        }
    }

    /**
     * Handles the code-check reply, reaching the activity through the click listener that sent the
     * request.
     */
    static class CodeCheckListener implements HttpListener<HttpData<Boolean>> {
        CodeCheckListener(final NextButtonClick parent) {
            this.parent = parent;
        }

        final NextButtonClick parent;

        @Override
        public void onResponse(final int resultCode, final HttpData<Boolean> resultObject) {
            parent.activity.dismissProgressDialog();
            if (RequestService.isSuccess(resultCode, resultObject)) {
                // Only a true result moves on. False or no value leaves the user on this screen with no
                // message.
                if (Boolean.TRUE.equals(resultObject.data)) {
                    Intent it = new Intent(parent.activity, TradeSetPasswordActivity.class);
                    // type 1 and the checked code go along as extras; finishing removes this
                    // screen, so Back from the next one does not return here.
                    it.putExtra("type", 1);
                    it.putExtra("verify_code", parent.activity.validateCode);
                    parent.activity.startActivity(it);
                    parent.activity.finish();
                }
            } else {
                parent.activity.promoteUserRequestError(resultCode, resultObject);
            }
        }
    }

    /**
     * getType yields HttpData<Boolean>, so Gson reads the reply's data as a Boolean, which is null
     * when the reply has none.
     */
    static class CodeCheckType extends TypeToken<HttpData<Boolean>> {
        CodeCheckType(final NextButtonClick parent) {
            this.parent = parent;
        }

        final NextButtonClick parent;
    }

    /**
     * Tapping the countdown view requests a code by POST with no parameters; SendCodeListener
     * handles both outcomes.
     */
    static class SendCodeClick implements View.OnClickListener {
        SendCodeClick(final TradeResetPasswordActivity activity) {
            this.activity = activity;
        }

        final TradeResetPasswordActivity activity;

        @Override
        public void onClick(View v) {
            activity.showProgressDialog();
            new GsonRequest<HttpData<Boolean>>
                    ("https://app.lender.example/v2/apis/account/getBackPasswordValidateCode", new SendCodeType(this).getType())
                    .setListener(new SendCodeListener(this)).setTag(activity.getRequestTag()).setMethod(Request.Method.POST).send();
        }
    }

    static class SendCodeListener implements HttpListener<HttpData<Boolean>> {
        SendCodeListener(final SendCodeClick parent) {
            this.parent = parent;
        }

        final SendCodeClick parent;

        @Override
        public void onResponse(final int resultCode, final HttpData<Boolean> resultObject) {
            parent.activity.dismissProgressDialog();
            if (RequestService.isSuccess(resultCode, resultObject)) {
                // The countdown starts and codeSent is set before the re-check, so Next enables at
                // once if both fields already hold text.
                parent.activity.countDownView.startCountDown();
                parent.activity.toastMessage("验证码已发送");
                parent.activity.codeSent = true;
                parent.activity.updateNextButton();
            }else{
                // A failed send clears codeSent, which disables Next.
                parent.activity.codeSent = false;
                parent.activity.updateNextButton();
                parent.activity.promoteUserRequestError(resultCode, resultObject);
            }
        }
    }

    /**
     * Same reply type as CodeCheckType, kept with the send-code click that uses it.
     */
    static class SendCodeType extends TypeToken<HttpData<Boolean>> {
        SendCodeType(final SendCodeClick parent) {
            this.parent = parent;
        }

        final SendCodeClick parent;
    }
}
