/*
 * Collects a six-digit trade password twice, checks that the two entries agree, and submits it to
 * one of two account endpoints chosen by the "type" extra. createView inflates the layout into
 * contentView, and onCreate then hands contentView to initViews, which wires the grids and the
 * button only when it is non-null. On a successful response, the inner callback shows the server
 * message, opens bank-card binding for type 0 only, and closes the screen. A mismatch between the
 * entries, or server code 888, clears both grids and returns focus to the first.
 */
package com.mivano.bajieloan.ui.activity.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.jungly.gridpasswordview.GridPasswordView;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.framework.utils.MD5Util;
import com.mivano.bajieloan.framework.utils.RSASecurityUtils;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.User;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;
import com.umeng.analytics.MobclickAgent;

public class TradeSetPasswordActivity extends BaseActivity {
    private View contentView;
    /**
     * 0 selects first-time setup, which uses the settingPassWord endpoint and is followed by the
     * bank-card step; any other value selects reset. The value comes from the "type" extra and
     * defaults to 0.
     */
    int passwordType = 0;
    GridPasswordView passwordView;
    GridPasswordView confirmPasswordView;
    Button submitButton;

    String password = "";
    String confirmPassword = "";
    /**
     * Read from the "verify_code" extra and may be null; when it is null or empty, no validateCode
     * parameter is sent.
     */
    String verifyCode = "";

    /**
     * Keeps an explicit reference to the activity so the response handler can start the next
     * screen and finish this one.
     */
    private class TradePasswordSetCallback {
        final TradeSetPasswordActivity activity;

        TradePasswordSetCallback(TradeSetPasswordActivity activity) {
            this.activity = activity;
        }

        public void onPasswordSet(String message) {
            // An empty or null server message skips the toast, but the navigation below still
            // runs.
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showToast(activity.getAppContext(), message);
            }
            // For type 0, BindBankCardActivity is started before finish, so the user moves
            // straight on to binding a card; a reset just closes the screen.
            if (activity.passwordType == 0) {
                Intent intent = new Intent(activity, BindBankCardActivity.class);
                activity.startActivity(intent);
            }
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentView is set only if the base onCreate has already called createView; otherwise
        // initViews still reads the extras and sets up the title bar but wires no inputs.
        initViews(contentView);
    }

    @Override
    protected View createView(Context context) {
        contentView = View.inflate(context, R.layout.activity_trade_set_password, null);
        return contentView;
    }

    private void initViews(View baseView) {
        Intent intent = getIntent();
        passwordType = intent.getIntExtra("type", 0);
        verifyCode = intent.getStringExtra("verify_code");
        TitleBarView titlebar = getTitleBar();
        if (titlebar != null) {
            titlebar.setBackgroundColor(getResources().getColor(R.color.card_brackground));
            titlebar.setTitleText(R.string.title_trade_password);
            titlebar.setTitleTextColor(getResources().getColor(R.color.title_text));
            titlebar.setLeftImage(R.drawable.trade_black_back);
            titlebar.setOnOptions(new Options() {
                @Override
                public void onLeftClick() {
                    finish();
                }
            });
        }

        if (baseView != null) {
            passwordView = (GridPasswordView) baseView.findViewById(R.id.pswView);
            confirmPasswordView = (GridPasswordView) baseView.findViewById(R.id.pswViewConfirm);
            submitButton = (Button) baseView.findViewById(R.id.setPswBtnNext);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both grids are read fresh on every tap, so the checks below see exactly what
                    // is typed now.
                    password = passwordView.getPassWord();
                    confirmPassword = confirmPasswordView.getPassWord();
                    // Checks run in order and stop at the first failure: for example, "12345"
                    // fails the length check even when the confirmation is empty. Only the
                    // mismatch case clears the grids.
                    if (TextUtils.isEmpty(password)) {
                        ToastUtil.showToast(getAppContext(), "请输入交易密码");
                    } else if (password.length() != 6) {
                        ToastUtil.showToast(getAppContext(), "请输入6位交易密码");
                    } else if (TextUtils.isEmpty(confirmPassword)) {
                        ToastUtil.showToast(getAppContext(), "请再次输入交易密码");
                    } else if (!password.equals(confirmPassword)) {
                        ToastUtil.showToast(getAppContext(), "交易密码输入不一致");
                        clearPasswords();
                    } else {
                        ArrayMap<String, String> params = new ArrayMap();
                        if (!TextUtils.isEmpty(verifyCode)) {
                            params.put("validateCode", verifyCode);
                        }

                        // The password is known to be non-empty here. Its MD5 digest is
                        // RSA-encrypted with the logged-in user's mobile as the first argument;
                        // with no user the password parameter is left out and the request is still
                        // sent.
                        if (!TextUtils.isEmpty(password)) {
                            String encriptePassword = "";
                            User user = AccountManager.getInstance().getUser();
                            if (user != null) {
                                encriptePassword = RSASecurityUtils.encrypt(user.mobile, MD5Util.md5(password));
                                params.put("password", encriptePassword);
                            }
                        }
                        // Type 0 posts to the set endpoint, and every other type posts to the
                        // reset endpoint.
                        String url = passwordType == 0 ? "https://app.backend.example/v2/apis/account/settingPassWord" : "https://app.backend.example/v2/apis/account/resetPassword";
                        final TradePasswordSetCallback callback = new TradePasswordSetCallback(TradeSetPasswordActivity.this);
                        // The progress dialog is dismissed first thing in onResponse, on both the
                        // success and the failure branch.
                        showProgressDialog();
                        new GsonRequest<HttpData>(url, HttpData.class).setListener(new HttpListener<HttpData>() {
                            @Override
                            public void onResponse(int responseCode, HttpData response) {
                                dismissProgressDialog();
                                if (RequestService.isSuccess(responseCode, response)) {
                                    // The analytics event is recorded only for successful
                                    // submissions.
                                    MobclickAgent.onEvent(TradeSetPasswordActivity.this, "trade_button_password");
                                    callback.onPasswordSet(response.message);
                                } else {
                                    if (response != null) {
                                        // Code 888 clears both grids for re-entry; other failure
                                        // codes keep the typed digits. In every failure case, the
                                        // shared error prompt follows.
                                        if (response.code == 888) {
                                            clearPasswords();
                                        }
                                    }
                                    promoteUserRequestError(responseCode, response);
                                }
                            }
                        }).setParams(params).setTag(getRequestTag()).send();
                    }
                }
            });

            passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

                /**
                 * 密码变化时回调
                 *
                 * @param psw
                 */
                @Override
                public void onTextChanged(String psw) {
                    // Submit is enabled as soon as the first grid holds any digit; length and
                    // match are checked only on click.
                    if (!TextUtils.isEmpty(psw)) {
                        submitButton.setEnabled(true);
                    } else {
                        submitButton.setEnabled(false);
                    }
                }

                @Override
                public void onInputFinish(String psw) {
                    // Once the first grid is filled, focus moves to the confirmation grid.
                    confirmPasswordView.requestFocus();
                }
            });
        }
    }

    final void clearPasswords() {
        passwordView.clearPassword();
        confirmPasswordView.clearPassword();
        passwordView.requestFocus();
    }
}
