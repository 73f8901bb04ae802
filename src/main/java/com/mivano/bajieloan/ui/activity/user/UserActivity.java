/*
 * Hosts the login, registration, password-recovery and set-login-password screens inside one
 * activity, pushing each widget's view with pushView and handling its outcome through a dedicated
 * callback class. open starts the activity as a new task kept out of recents and stores the
 * optional HomeActivity in a static field; after a successful login or registration, that
 * activity's switchToAccountIfPending is called. Registration and recovery both lead to the
 * set-password widget and are told apart by type 0 or 1. A login, or a registration that returns a
 * user, uploads the device blackbox. onDestroy posts a LoginEvent saying whether an account is
 * logged in and clears the static reference.
 */
package com.mivano.bajieloan.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.fraudmetrix.android.FMAgent;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.startup.ActivateDialogActivity;
import com.mivano.bajieloan.core.BajieApplication;
import com.mivano.bajieloan.framework.utils.LogUtils;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.ProguardImmune;
import com.mivano.bajieloan.model.User;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.net.volley.JSONObjectRequest;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.activity.home.HomeActivity;
import com.mivano.bajieloan.ui.view.user.GetBackPwdWidget;
import com.mivano.bajieloan.ui.view.user.LoginWidget;
import com.mivano.bajieloan.ui.view.user.RegisterWidget;
import com.mivano.bajieloan.ui.view.user.SetLoginPwdWidget;
import com.mivano.bajieloan.ui.view.widget.TipDialog;
import com.mivano.bajieloan.ui.view.widget.WebViewActivity;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class UserActivity extends BaseActivity {
    /**
     * Set by open, read by the login and registration callbacks, and reset to null in onDestroy;
     * it is null when the activity was opened through openWithoutHome.
     */
    static HomeActivity homeActivity;

    public static void openWithoutHome() {
        open(null);
    }

    public static void open(HomeActivity activity) {
        // The application context is not an activity context, so FLAG_ACTIVITY_NEW_TASK is
        // required for startActivity to work from it.
        Context context = BajieApplication.getContext();
        Intent intent = new Intent(context, UserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
        // Assigned after startActivity. This still takes effect because the callbacks read the
        // field only later, on user actions.
        homeActivity = activity;
    }

    private class RegisterCallback implements RegisterWidget.IRegCallBack {
        final UserActivity activity;

        RegisterCallback(UserActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onVerifyStart() {
            activity.showProgressDialog();
        }

        @Override
        public void onSuccess(JSONObject jsonObject, String phone, String verifyCode, String referralId) {
            activity.dismissProgressDialog();
            // Carries the phone, verify code and referral id into the set-password widget with
            // type 0, which SetLoginPwdCallback handles as registration.
            activity.pushView(activity.createSetLoginPwdView(phone, verifyCode, referralId, 0));
        }

        @Override
        public void onFailure(int responseCode, String message) {
            activity.dismissProgressDialog();
            activity.showToast(message);
        }

        /**
         * Fetches the registration agreement text by POST and opens it in WebViewActivity. A
         * success with an empty body shows a failure toast instead of opening an empty page.
         */
        @Override
        public void onLoginClick(int type) {
            activity.showProgressDialog();
            String url = "https://app.backend.example/v2/apis/user/agreement";
            new GsonRequest<HttpData<String>>(url, new TypeToken<HttpData<String>>() {
            }.getType()).setMethod(Request.Method.POST).setListener(new HttpListener<HttpData<String>>() {
                @Override
                public void onResponse(int responseCode, HttpData<String> response) {
                    activity.dismissProgressDialog();
                    if (RequestService.isSuccess(responseCode, response)) {
                        if (TextUtils.isEmpty(response.data)) {
                            ToastUtil.showToast(activity, "获取协议内容失败，请稍后再试");
                        } else {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("web_data", response.data);
                            intent.putExtra("title", "用户注册协议");
                            activity.startActivity(intent);
                        }
                    } else {
                        activity.promoteUserRequestError(responseCode, response);
                    }
                }
            }).setTag(activity.getRequestTag()).send();
        }

        @Override
        public void onBack() {
            activity.onBackPressed();
        }
    }

    private class GetBackPwdCallback implements GetBackPwdWidget.IGetBackPwdCallBack {
        final UserActivity activity;

        GetBackPwdCallback(UserActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onVerifyStart() {
            activity.showProgressDialog();
        }

        @Override
        public void onSuccess(JSONObject jsonObject, String phone, String valicode) {
            activity.dismissProgressDialog();
            // Recovery passes no referral id, and type 1 makes SetLoginPwdCallback show the
            // change-success toast and push the login view again.
            activity.pushView(activity.createSetLoginPwdView(phone, valicode, null, 1));
        }

        @Override
        public void onFailure(int responseCode, String message) {
            activity.dismissProgressDialog();
            activity.showToast(message);
        }

        @Override
        public void onBack() {
            activity.onBackPressed();
        }
    }

    private class SetLoginPwdCallback implements SetLoginPwdWidget.ISetLoginPwdCallback {
        final UserActivity activity;

        SetLoginPwdCallback(UserActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(User user, int type) {
            // Any type other than 0 or 1 does nothing.
            switch (type) {
                // registration
                case 0:
                    activity.showToast("注册成功");
                    // With a null user the success toast still shows, but the screen stays open
                    // and nothing is logged in.
                    if (user != null) {
                        AccountManager.getInstance().login(user);
                        if (UserActivity.homeActivity != null) {
                            UserActivity.homeActivity.switchToAccountIfPending();
                        }
                        activity.uploadBlackbox();
                        activity.clearView();
                        activity.finish();
                    }
                    break;
                // password recovery
                case 1:
                    activity.showToast("修改成功");
                    // A fresh login widget is pushed so the user can sign in with the new
                    // password; the activity itself stays open.
                    activity.pushView(activity.createLoginView());
                    activity.clearView();
                    break;
            }
        }

        @Override
        public void onBackClick() {
            activity.onBackPressed();
        }
    }

    private class LoginCallback implements LoginWidget.ILoginCallBack {
        final UserActivity activity;

        LoginCallback(UserActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRegisterClick() {
            activity.pushView(activity.createRegisterView());
        }

        @Override
        public void onForgetPwdClick() {
            activity.pushView(activity.createGetBackPwdView());
        }

        @Override
        public void onFailure(int code, String msg) {
            // this error code gets a dialog that offers password recovery
            if (code == 1020) {
                final TipDialog dialog = new TipDialog(activity);
                dialog.setTitleContent(null);
                dialog.setContent(msg);
                dialog.setButtonTexts("找回密码", "知道了");
                dialog.setSelectListener(new TipDialog.SelectListenerInterface() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        // Takes the same path as the forgot-password link and pushes the recovery
                        // widget.
                        onForgetPwdClick();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                activity.showToast(msg);
            }
        }

        @Override
        public void onSuccess(User user) {
            if (user != null) {
                AccountManager.getInstance().login(user);
                activity.uploadBlackbox();
                if (UserActivity.homeActivity != null) {
                    UserActivity.homeActivity.switchToAccountIfPending();
                }

                // startActivity here is called on the enclosing UserActivity instance, so the
                // activation dialog starts over this activity.
                if (user.isMivanoFirstLogin) {
                    Intent intent = new Intent();
                    intent.setClass(activity, ActivateDialogActivity.class);
                    startActivity(intent);
                }
                activity.showToast("登录成功");
            } else {
                activity.showToast("登录失败");
            }
            // Runs for both a returned user and a null one, so login success and failure both end
            // with a back press.
            activity.onBackPressed();
        }

        @Override
        public void onBack() {
            activity.onBackPressed();
        }
    }

    // Reports the device fingerprint blackbox for the risk check.
    final void uploadBlackbox() {
        // The response is only written to the log, and nothing in the UI waits on this request.
        String blackbox = FMAgent.a();
        new JSONObjectRequest("https://app.backend.example/v2/apis/risk/quickcredit/tongdun/loan").setMethod(Request.Method.POST).
                addParam("eventId", "loan_professional_android").
                addParam("blackbox", blackbox).
                setListener(new HttpListener<JSONObject>() {
                    @Override
                    public void onResponse(int responseCode, JSONObject response) {
                        if (response != null) {
                            LogUtils.logInfoWithTag("TONGDUN", response.toString());
                        }
                    }
                }).send();
    }

    /**
     * Posted through EventBus by onDestroy. This activity posts only SUCCESS or FAILED; LOGOUT is
     * never posted here.
     */
    public static class LoginEvent extends ProguardImmune {
        public static final int LOGIN_STATUS_SUCCESS = 0;
        public static final int LOGIN_STATUS_FAILED = 1;
        public static final int LOGIN_STATUS_LOGOUT = 2;
        public int loginSatus;

        public LoginEvent(int status) {
            loginSatus = status;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackground(R.drawable.ic_launchscreen_overall);
    }

    @Override
    protected void onDestroy() {
        // The status reflects the account state at teardown, so backing out without logging in
        // reports FAILED.
        int loginStatus = LoginEvent.LOGIN_STATUS_SUCCESS;
        if (!AccountManager.getInstance().isLoggedIn()) {
            loginStatus = LoginEvent.LOGIN_STATUS_FAILED;
        }
        EventBus.getDefault().post(new LoginEvent(loginStatus));
        // Drops the static HomeActivity reference so a later open(null) or a stale callback cannot
        // reach the old one.
        homeActivity = null;
        super.onDestroy();
    }

    @Override
    protected View createView(Context context) {
        // The widgets draw their own headers, so the base title bar is hidden, and the login
        // widget is always the first view.
        setTitlebarGone();
        return createLoginView();
    }

    public View createLoginView() {
        LoginWidget loginWidget = new LoginWidget(this);
        loginWidget.setCallBack(new LoginCallback(this));
        return loginWidget.getRootView();
    }

    final View createRegisterView() {
        RegisterWidget registerWidget = new RegisterWidget(this);
        registerWidget.setCallBack(new RegisterCallback(this));
        return registerWidget.getRootView();
    }

    final View createGetBackPwdView() {
        GetBackPwdWidget widget = new GetBackPwdWidget(this);
        widget.setCallBack(new GetBackPwdCallback(this));
        return widget.getRootView();
    }

    /**
     * The widget receives setPwdType, and SetLoginPwdCallback.onSuccess branches on 0 for
     * registration and 1 for recovery.
     */
    final View createSetLoginPwdView(String phone, String verifyCode, String invitationCode, int setPwdType) {
        SetLoginPwdWidget setLoginPwdWidget = new SetLoginPwdWidget(this, phone, verifyCode, invitationCode, setPwdType);
        setLoginPwdWidget.setCallback(new SetLoginPwdCallback(this));
        return setLoginPwdWidget.getRootView();
    }

    private void showToast(String text) {
        ToastUtil.showToast(this, text);
    }
}
