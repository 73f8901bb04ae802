/*
 * Shows one credit-increase item and runs the form that sends an account, a password and an
 * optional captcha to a server. onCreate reads the IncItemInfo from the "increase_key" argument.
 * onViewCreated finds the four status panels, and updateStatusView then shows the panel for the
 * item's status and sets the title and labels by its increase type. In status 0 the submit button
 * calls submitAuth, which picks an endpoint from the type and captchaMode, checks the input and
 * sends a GsonRequest. The response either moves the form to its captcha step or sets the item to
 * status 1 and redraws. captchaMode is shared by submitAuth, the two step methods and handleBack,
 * so a back press can leave the captcha step.
 */
package com.mivano.bajieloan.business.quickauth.increase;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.quickauth.data.IncItemInfo;
import com.mivano.bajieloan.business.quickauth.mobile.MobileAuthResult;
import com.mivano.bajieloan.framework.utils.BaiduLocHelper;
import com.mivano.bajieloan.framework.utils.PrettyLog;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.android.volley.DefaultRetryPolicy;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.dialog.DialogUtil;
import com.mivano.bajieloan.ui.fragment.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

/**
 * Handles clicks only from the submit button, and handles touches only to log analytics events.
 */
public class CreditIncreaseFragment extends BaseFragment
        implements View.OnClickListener, View.OnTouchListener {
    /**
     * Stays null when the arguments lack "increase_key", and then findStatusViews sets nothing up.
     * onAuthSuccess changes its status in place.
     */
    @Nullable
    private IncItemInfo itemInfo;

    /**
     * One of four panels, for statuses 0 to 3; updateStatusView makes the panel matching the
     * status visible and hides the others.
     */
    @Nullable
    private View enterInfoView;
    @Nullable
    private View authingView;
    @Nullable
    private View passedView;
    @Nullable
    private View refusedView;
    /**
     * Found on every updateStatusView call, while the password, captcha, row, divider and tip
     * fields below are found only when the status is 0.
     */
    @Nullable
    private EditText accountEdit;
    @Nullable
    private EditText passwordEdit;
    @Nullable
    private EditText captchaEdit;
    @Nullable
    private LinearLayout captchaLayout;
    @Nullable
    private LinearLayout accountRow;
    @Nullable
    private LinearLayout passwordRow;
    @Nullable
    private View accountDivider;
    @Nullable
    private View passwordDivider;
    @Nullable
    private LinearLayout tipLayout;
    /**
     * True while the form shows only the captcha row. It makes submitAuth use the captcha-check
     * endpoint and event, requires a captcha, and makes handleBack return true.
     */
    private boolean captchaMode;
    /**
     * Inflated once and returned again on later onCreateView calls, so the same hierarchy, with
     * its listeners and entered text, is reused.
     */
    private View rootView = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // When there is no arguments bundle, or this key is absent, itemInfo stays null.
            Serializable serializableData = args.getSerializable("increase_key");
            if (serializableData != null) {
                itemInfo = (IncItemInfo)serializableData;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // With a null parent, the layout params of the layout's root tag are not resolved
            // against the container.
            rootView = inflater.inflate(R.layout.fragment_credit_increase, null);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so rootView is already set; a null itemInfo skips all setup.
        findStatusViews();
    }

    private void findStatusViews() {
        if (rootView != null && itemInfo != null) {
            enterInfoView = findViewInRoot(R.id.ll_enter_info);
            authingView = findViewInRoot(R.id.ll_authing);
            passedView = findViewInRoot(R.id.ll_passed_increase);
            refusedView = findViewInRoot(R.id.ll_refuse_increase);
            updateStatusView();
        }
    }

    /**
     * Rebuilds the screen from itemInfo: visibility by status, title by increase type, then
     * content for the status. It runs from findStatusViews and again from onAuthSuccess, so shared
     * state is reset first (dividers hidden, account field enabled) before the type branch changes
     * it.
     */
    void updateStatusView() {
        if (itemInfo != null) {
            int status = itemInfo.getStatus();
            // For example, status 1 shows only authingView, and a status outside 0 to 3 hides all
            // four panels.
            enterInfoView.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
            authingView.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
            passedView.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
            refusedView.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
            accountEdit = (EditText)enterInfoView.findViewById(R.id.et_account);
            TextView titleTv = (TextView)rootView.findViewById(R.id.tv_title);
            View divider1 = rootView.findViewById(R.id.view_divider_1);
            View divider2 = rootView.findViewById(R.id.view_divider_2);
            // Hidden on every call; only type 3 in status 0 shows them again.
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            // Re-enabled each time because type 3 disables it and fills it with the logged-in
            // user's mobile field.
            accountEdit.setEnabled(true);
            // increase type: 3 mobile, 4 Jingdong, 5 Taobao
            switch (itemInfo.getIncreaseType()) {
                case 3:
                    titleTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_credit_mobile, 0,
                            0, 0);
                    titleTv.setText(getString(R.string.credit_increase_title_mobile));
                    accountEdit.setEnabled(false);
                    accountEdit.setText(AccountManager.getInstance().getUser().mobile);
                    break;
                case 4:
                    titleTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_credit_jd, 0,
                            0, 0);
                    titleTv.setText(getString(R.string.credit_increase_title_jd));
                    break;
                case 5:
                    titleTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_credit_taobao, 0,
                            0, 0);
                    titleTv.setText(getString(R.string.credit_increase_title_taobao));
                    break;
                default:
                    break;
            }
            // status: 0 entering info, 1 authing, 2 passed, 3 refused
            switch (status) {
                case 0:
                    TextView accountLabelTv = (TextView)enterInfoView.findViewById(R.id.tv_account_label);
                    TextView tipTv = (TextView)enterInfoView.findViewById(R.id.tv_tip_msg);
                    passwordEdit = (EditText)enterInfoView.findViewById(R.id.et_password);
                    TextView passwordLabelTv = (TextView)enterInfoView.findViewById(R.id.tv_password_label);
                    captchaEdit = (EditText)enterInfoView.findViewById(R.id.et_captcha);
                    captchaLayout = (LinearLayout)enterInfoView.findViewById(R.id.ll_captcha);
                    accountRow = (LinearLayout)enterInfoView.findViewById(R.id.ll_account);
                    passwordRow = (LinearLayout)enterInfoView.findViewById(R.id.ll_password);
                    accountDivider = enterInfoView.findViewById(R.id.view_divider_a);
                    passwordDivider = enterInfoView.findViewById(R.id.view_divider_p);
                    tipLayout = (LinearLayout)enterInfoView.findViewById(R.id.ll_tip);
                    // The captcha row starts hidden; showInputStep at the end of this case also
                    // hides it and clears captchaMode.
                    captchaLayout.setVisibility(View.GONE);
                    ((TextView)enterInfoView.findViewById(R.id.tv_submit_credit)).setOnClickListener(this);
                    switch (itemInfo.getIncreaseType()) {
                        case 4:
                            accountLabelTv.setText(getString(R.string.credit_increase_account_jd));
                            accountEdit.setHint(getString(R.string.credit_increase_account_hint_jd));
                            passwordLabelTv.setText(getString(R.string.credit_increase_password_jd));
                            passwordEdit.setHint(getString(R.string.credit_increase_password_hint_jd));
                            tipTv.setText(getString(R.string.credit_increase_tip_jd));
                            tipLayout.setVisibility(View.GONE);
                            break;
                        case 5:
                            accountLabelTv.setText(getString(R.string.credit_increase_account_taobao));
                            accountEdit.setHint(getString(R.string.credit_increase_account_hint_taobao));
                            passwordLabelTv.setText(getString(R.string.credit_increase_password_taobao));
                            passwordEdit.setHint(getString(R.string.credit_increase_password_hint_taobao));
                            tipTv.setText(getString(R.string.credit_increase_tip_taobao));
                            tipLayout.setVisibility(View.GONE);
                            break;
                        case 3:
                            // Only type 3 shows the title dividers and the tip panel, and only
                            // type 3 binds touch logging on the tip and check views.
                            divider1.setVisibility(View.VISIBLE);
                            divider2.setVisibility(View.VISIBLE);
                            accountLabelTv.setText(getString(R.string.credit_increase_account_mobile));
                            accountEdit.setHint(getString(R.string.credit_increase_account_hint_mobile));
                            passwordLabelTv.setText(getString(R.string.credit_increase_password_mobile));
                            passwordEdit.setHint(getString(R.string.credit_increase_password_hint_mobile));
                            tipTv.setText(getString(R.string.credit_increase_tip_mobile));
                            tipLayout.setVisibility(View.VISIBLE);
                            bindTouchListeners();
                            break;
                        default:
                            break;
                    }
                    // Runs for every type in status 0, so redrawing in status 0 always drops any
                    // captcha step.
                    showInputStep();
                    break;
                case 2:
                    TextView moneyMsgTv = (TextView)passedView.findViewById(R.id.tv_money_increase);
                    // Concatenating with "" turns the amount into text with no formatting.
                    moneyMsgTv.setText("" + itemInfo.getIncreaseMoney());
                    break;
                case 3:
                    TextView refuseReasonTv = (TextView)refusedView.findViewById(R.id.tv_refuse_reason);
                    TextView commitAgainTV = (TextView)refusedView.findViewById(R.id.tv_commit_again);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Attaches onTouch to six views so that pressing them logs an event. It is called only for
     * type 3 in status 0, after the layout is inflated.
     */
    private void bindTouchListeners() {
        findViewInRoot(R.id.chk_info_3).setOnTouchListener(this);
        findViewInRoot(R.id.chk_info_4).setOnTouchListener(this);
        findViewInRoot(R.id.tip_item_1).setOnTouchListener(this);
        findViewInRoot(R.id.tip_item_2).setOnTouchListener(this);
        findViewInRoot(R.id.chk_info_1).setOnTouchListener(this);
        findViewInRoot(R.id.chk_info_2).setOnTouchListener(this);
    }

    /**
     * Requires rootView to be inflated already.
     */
    private View findViewInRoot(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_credit:
                submitAuth();
                break;
        }
    }

    /**
     * Endpoint choice: type 4 always uses one endpoint, while types 3 and 5 use a captcha-check
     * endpoint in captchaMode and their first-step endpoint otherwise. Any other type leaves url
     * null and only logs an error. Each branch also records an analytics event for the press.
     */
    private void submitAuth() {
        int riskType = itemInfo.getIncreaseType();
        String url = null;
        if (riskType == 4) {
            MobclickAgent.onEvent(getActivity(),"risk_tie2_c1");// 点击提交按钮
            url = "https://app.quickloan.example/v2/apis/risk/quickcredit/reqJingdong";
        } else if (riskType == 5) {
            if (captchaMode) {
                MobclickAgent.onEvent(getActivity(),"risk_tie3_c2");// 输入验证码后，点击提交验证码
            } else {
                MobclickAgent.onEvent(getActivity(),"risk_tie3_c1");// 初始页面，点击提交按钮
            }
            url = captchaMode ? "https://app.quickloan.example/v2/apis/risk/quickcredit/reqTaobaoCheckCaptcha"
                    : "https://app.quickloan.example/v2/apis/risk/quickcredit/reqTaobao";
        } else if (riskType == 3) {
            if (captchaMode) {
                MobclickAgent.onEvent(getActivity(),"risk_tie1_c2");// 输入验证码后，点击提交验证码
            } else {
                MobclickAgent.onEvent(getActivity(),"risk_tie1_c1");// 初始页面，点击提交按钮
            }
            url = captchaMode ? "https://app.quickloan.example/v2/apis/risk/quickcredit/reqMobileCheckCaptcha"
                    : "https://app.quickloan.example/v2/apis/risk/quickcredit/reqMobile";
        }
        if (url == null) {
            PrettyLog.logError(new String[]{"error riskType: itemInfo.getIncreaseType()=" + riskType});
        } else {
            // Trimming means input made only of spaces counts as empty.
            String account = accountEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString().trim();
            String captcha = captchaEdit.getText().toString().trim();
            // Each failing check overwrites errMsg, so only the last failure is shown. For
            // example, an empty account and an empty password toast the password message. The
            // captcha is required only in captchaMode.
            String errMsg = null;
            if (TextUtils.isEmpty(account)) {
                errMsg = "用户账户不能为空";
            }
            if (TextUtils.isEmpty(password)) {
                errMsg = "用户密码不能为空";
            }
            if (captchaMode && TextUtils.isEmpty(captcha)) {
                errMsg = "验证码不能为空";
            }
            if (errMsg != null) {
                ToastUtil.showToast(getActivity(), errMsg);
            } else {
                // The progress dialog stays up until the response listener dismisses it.
                final Dialog dialog = DialogUtil.createProgressDialog(getActivity(),"操作可能比较耗时，请耐心等待", null);
                dialog.show();
                TypeToken<HttpData<MobileAuthResult>> typeToken = new TypeToken<HttpData<MobileAuthResult>>(){};
                // All three types parse the reply into HttpData wrapping MobileAuthResult.
                GsonRequest<HttpData<MobileAuthResult>> request = new GsonRequest<>(url,typeToken.getType());
                // The captcha parameter is sent on every request, as an empty string on the first
                // step. The retry policy gives a 60000 ms timeout and 0 retries, so a slow request
                // is never sent a second time.
                request.addParam("account", account).addParam("password", password).addParam("captcha", captcha).setTag(getRequestTag()).setListener(new HttpListener<HttpData<MobileAuthResult>>() {
                    @Override
                    public void onResponse(int code, HttpData<MobileAuthResult> data) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // On success, process_type decides the next step: "success" marks the item
                        // as under review, "captcha" shows the server message and switches to the
                        // captcha step, and any other value only shows the message.
                        if (RequestService.isSuccess(code,data)) {
                            if ("success".equals(data.data.process_type)) {
                                onAuthSuccess();
                            } else {
                                ToastUtil.showToast(getActivity(), data.data.process_msg);
                                if ("captcha".equals(data.data.process_type)) {
                                    showCaptchaStep();
                                }
                            }
                        } else {
                            // A code or body that RequestService.isSuccess rejects goes to
                            // showRequestError instead.
                            showRequestError(code,data);
                        }
                    }
                }).setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0F)).send();
            }
        }
    }

    /**
     * Hides the account, password, tip and divider rows and shows only the captcha row. Setting
     * captchaMode sends the next submit to the captcha-check endpoint. It needs the status-0 views
     * that updateStatusView found.
     */
    final void showCaptchaStep() {
        captchaMode = true;
        captchaLayout.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.GONE);
        accountRow.setVisibility(View.GONE);
        passwordRow.setVisibility(View.GONE);
        accountDivider.setVisibility(View.GONE);
        passwordDivider.setVisibility(View.GONE);
    }

    /**
     * Undoes showCaptchaStep. The tip panel returns only for type 3, which matches what
     * updateStatusView set.
     */
    private void showInputStep() {
        captchaMode = false;
        captchaLayout.setVisibility(View.GONE);
        tipLayout.setVisibility(itemInfo.getIncreaseType() == 3
            ? View.VISIBLE : View.GONE);
        accountRow.setVisibility(View.VISIBLE);
        passwordRow.setVisibility(View.VISIBLE);
        accountDivider.setVisibility(View.VISIBLE);
        passwordDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when it handled the back press by going back from the captcha step to the input
     * step; false leaves the press unhandled here.
     */
    public boolean handleBack() {
        if (captchaMode) {
            showInputStep();
            return true;
        }
        return false;
    }

    /**
     * Sets status 1 locally, without reading it back from the server, so updateStatusView shows
     * the authing panel; a location request follows.
     */
    final void onAuthSuccess() {
        itemInfo.setStatus(1);
        updateStatusView();
        BaiduLocHelper.requestLocation(12);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v != null && event != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                switch (v.getId()) {
                    case R.id.tip_item_1:
                        MobclickAgent.onEvent(getActivity(),"risk_tie2_c3");
                        break;
                    case R.id.tip_item_2:
                        MobclickAgent.onEvent(getActivity(),"risk_tie2_c4");
                        break;
                    case R.id.chk_info_1:
                        MobclickAgent.onEvent(getActivity(),"risk_tie2_c5");
                        break;
                    case R.id.chk_info_2:
                        MobclickAgent.onEvent(getActivity(),"risk_tie2_c6");
                        break;
                    case R.id.chk_info_3:
                        MobclickAgent.onEvent(getActivity(),"risk_tie2_c7");
                        break;
                    case R.id.chk_info_4:
                        MobclickAgent.onEvent(getActivity(),"risk_tie2_c8");
                        break;
                }
            }
        }

        return false;
    }
}
