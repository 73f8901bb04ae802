/*
 * Runs the recover-password screen. It inflates the shared phone-registration layout, hides its
 * terms view, and wires a phone field, a code field, a get-code label, a clear icon and a submit
 * button. Tapping the get-code label starts a 60-second countdown on the handler and requests an
 * SMS code. Submitting checks the phone and code with the server and reports the result through
 * IGetBackPwdCallBack. The counting flag and the handler's queued messages are the shared state:
 * resetCountdown is the one place that unlocks the inputs, and onDetach cancels whatever is still
 * pending.
 */
package com.mivano.bajieloan.ui.view.user;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.core.action.CheckVerifyCodeAction;
import com.mivano.bajieloan.core.action.GetVerifyCode;
import com.mivano.bajieloan.core.action.IActionCallBackListener;
import com.mivano.bajieloan.framework.utils.LogUtils;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.framework.utils.ViewUtil;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;
import com.mivano.bajieloan.ui.view.widget.BaseWidget;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBackPwdWidget extends BaseWidget implements TextWatcher, View.OnClickListener {

    /**
     * Set by startCountdown and cleared by resetCountdown; the handler keeps ticking only while it
     * is true, so clearing it ends the chain even if a tick is already queued.
     */
    boolean counting = false;
    IGetBackPwdCallBack callBack;
    TextView getCodeText;
    // what 0: one countdown tick carrying the remaining seconds in arg1; what 1: countdown finished
    Handler handler = new Handler() {
        // Each tick re-posts itself one second later with arg1 reduced by one. Starting from 60,
        // the label shows 60 down to 1 over 59 seconds; the message carrying 0 arrives at 60
        // seconds and posts what 1, which unlocks the inputs.
        @Override
        public void handleMessage(Message msg) {
            LogUtils.logInfoWithTag("RegisterHandler", "----" + msg.arg1);
            switch (msg.what) {
                case 0:
                    // A tick that arrives after a reset (counting false, arg1 above 0) falls
                    // through and ends the chain without touching the label.
                    if (msg.arg1 > 0 && counting) {
                        getCodeText.setText("重新获取(" + msg.arg1 + ")");
                        Message message = handler.obtainMessage(0);
                        message.arg1 = msg.arg1 - 1;
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        if (msg.arg1 <= 0) {
                            handler.obtainMessage(1).sendToTarget();
                        }
                    }
                    break;
                case 1:
                    resetCountdown();
                    break;
            }
        }
    };
    private EditText phoneEdit;
    private EditText codeEdit;
    private ImageView clearImage;
    private GetVerifyCode getVerifyCodeAction;
    private CheckVerifyCodeAction checkVerifyCodeAction;

    public GetBackPwdWidget(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        // The registration screen inflates the same layout; this screen replaces the title and
        // hides the terms view below, so changes to that layout affect both screens.
        View v = View.inflate(getContext(), R.layout.cm_layout_phone_reg, null);
        TitleBarView header = (TitleBarView) v.findViewById(R.id.header);
        header.setTitleText("找回密码");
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
        v.findViewById(R.id.terms).setVisibility(View.GONE);
        phoneEdit = (EditText) v.findViewById(R.id.phone_edit);
        codeEdit = (EditText) v.findViewById(R.id.verify_code_edit);
        getCodeText = (TextView) v.findViewById(R.id.get_verify_text);
        clearImage = (ImageView) v.findViewById(R.id.clear_image);
        phoneEdit.addTextChangedListener(this);
        getCodeText.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        View regButton =  v.findViewById(R.id.reg_button);
        regButton.setOnClickListener(this);
        ViewUtil.bindInputsToButton(regButton, phoneEdit ,codeEdit);
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verify_text:
                // The countdown starts before the request so the label locks at once;
                // requestVerifyCode may undo it straight away with resetCountdown when the phone
                // is empty, so this order matters.
                startCountdown();
                requestVerifyCode(phoneEdit.getText().toString().trim());
                break;
            case R.id.clear_image:
                phoneEdit.setText("");
                break;
            case R.id.reg_button:
                checkVerifyCode(phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim());
                break;
        }
    }

    /**
     * The callback may stay null; every use below checks it first.
     */
    public void setCallBack(IGetBackPwdCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Validates locally, then runs the check action; phone and code are final so onSuccess can
     * pass them to the callback along with the server's JSON.
     */
    private void checkVerifyCode(final String phone, final String code) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(context, "手机号不能为空");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(context, "验证码不能为空");
        } else {
            checkVerifyCodeAction = new CheckVerifyCodeAction(phone, code, null, "https://app.lending.example/v2/apis/user/checkRetrieveMsg", new IActionCallBackListener<JSONObject>() {
                @Override
                public void onSuccess(JSONObject object) {
                    if (callBack != null) {
                        callBack.onSuccess(object, phone, code);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    if (callBack != null) {
                        callBack.onFailure(errorCode, errorMessage);
                    }
                }

                // Errors are reported as failures, so the caller sees a single failure path.
                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (callBack != null) {
                        callBack.onFailure(errorCode, errorMessage);
                    }
                }
            });
            // onVerifyStart is sent before execute so the caller hears of the start before any
            // result.
            if (callBack != null) {
                callBack.onVerifyStart();
            }
            checkVerifyCodeAction.execute();
        }
    }

    /**
     * An empty phone resets the countdown that onClick already started; otherwise the action's
     * result affects only toasts and, on failure or error, the countdown.
     */
    private void requestVerifyCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            resetCountdown();
        } else {
            getVerifyCodeAction = new GetVerifyCode(phone, "https://app.lending.example/v2/apis/user/retrieveMsg", new IActionCallBackListener<JSONObject>() {
                @Override
                public void onSuccess(JSONObject object) {
                    try {
                        // Code 200 means the SMS was sent. Any other code shows the server message
                        // and leaves the countdown running. A missing key lands in the catch and
                        // only prints the trace.
                        if (200 == object.getInt("code")) {
                            showToast("短信发送成功");
                        } else {
                            showToast(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    resetCountdown();
                    showToast(errorMessage);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    onFailure(errorCode, errorMessage);
                }
            });
            getVerifyCodeAction.execute();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon shows for any text; INVISIBLE keeps its layout space.
        if (s != null && s.length() > 0) {
            clearImage.setVisibility(View.VISIBLE);
        } else {
            clearImage.setVisibility(View.INVISIBLE);
        }
        // Get-code is enabled only above 10 characters: an 11-digit number enables it, while 10 or
        // fewer keeps it disabled.
        if(s!= null && s.length() > 10){
            getCodeText.setEnabled(true);
        } else {
            getCodeText.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Locks the phone field, clear icon and get-code label so the number can't change
     * mid-countdown, then posts the first tick with 60 for immediate handling.
     */
    private void startCountdown() {
        counting = true;
        getCodeText.setEnabled(false);
        phoneEdit.setEnabled(false);
        clearImage.setEnabled(false);
        Message msg = handler.obtainMessage(0);
        msg.arg1 = 60;
        msg.sendToTarget();
    }

    /**
     * Removing the queued what-0 messages drops the pending tick; together with clearing counting,
     * this ends the chain at once. Called from the handler's what-1 case, for an empty phone, and
     * after failed requests.
     */
    final void resetCountdown() {
        counting = false;
        handler.removeMessages(0);
        phoneEdit.setEnabled(true);
        getCodeText.setEnabled(true);
        clearImage.setEnabled(true);
        getCodeText.setText("获取验证码");
    }

    @Override
    public void onDetach() {
        // Cancels in-flight actions so that their listeners' work after detach is left to the
        // actions' own cancel handling.
        if (getVerifyCodeAction != null) {
            getVerifyCodeAction.cancel();
        }
        if (checkVerifyCodeAction!= null) {
            checkVerifyCodeAction.cancel();
        }
        // Null clears every message and callback on this handler, ending the countdown; the
        // counting flag and the phone field's enabled state are left as they were.
        handler.removeCallbacksAndMessages(null);
        getCodeText.setText("获取验证码");
        // Enables get-code for any non-empty phone text, a looser rule than the more-than-10 check
        // in onTextChanged.
        getCodeText.setEnabled(!TextUtils.isEmpty(phoneEdit.getText().toString()));
    }

    final void showToast(String msg) {
        ToastUtil.showToast(context, msg);
    }

    /**
     * onFailure receives both server failures and errors; onSuccess gets the phone and code that
     * were checked.
     */
    public interface IGetBackPwdCallBack {
        void onSuccess(JSONObject json, String phone, String code);

        void onFailure(int code, String msg);

        void onVerifyStart();

        void onBack();
    }
}
