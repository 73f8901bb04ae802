/*
 * Account tab that shows the logged-in user's credit amounts, outstanding repayment, a message dot
 * and an authentication button whose label follows credit-check status. bindViews wires the rows
 * and starts in the empty state. Every onResume calls loadAccountInfo, which posts one request; on
 * success it fills the amounts and stores creditData for the auth button. Network or busy failures
 * put up BaseFragment's failure overlay with this fragment as the retry listener, so a retry goes
 * through onRefresh back into loadAccountInfo. Most rows first call checkLoggedIn and open
 * UserActivity instead when logged out.
 */
package com.mivano.bajieloan.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.bill.BillDetailActivity;
import com.mivano.bajieloan.business.bill.TradeListActivity;
import com.mivano.bajieloan.business.coupon.MineCouponsActivity;
import com.mivano.bajieloan.business.message.PushMessageListActivity;
import com.mivano.bajieloan.business.quickauth.CreditHomeActivity;
import com.mivano.bajieloan.business.quickauth.QuickAuthActivity;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;
import com.mivano.bajieloan.framework.utils.CommonUtils;
import com.mivano.bajieloan.framework.utils.ViewUtil;
import com.mivano.bajieloan.manager.AccountManager;
import com.mivano.bajieloan.model.AccountInfo;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.activity.setting.SettingActivity;
import com.mivano.bajieloan.ui.activity.user.UserActivity;
import com.mivano.bajieloan.ui.fragment.BaseFragment;
import com.mivano.bajieloan.ui.view.widget.ArcProgressBar;
import com.mivano.bajieloan.ui.view.widget.SettingItemView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;

public class AccountFragment extends BaseFragment {
    /**
     * Filled only after a successful load whose account id is not empty.
     */
    TextView availableAmountText;
    TextView creditAmountText;
    private RelativeLayout amountLayout;
    private LinearLayout emptyLayout;

    private TextView greetingText;
    private TextView authButton;
    private SettingItemView couponItem ;
    private SettingItemView loanItem;
    private SettingItemView messageItem;
    private SettingItemView settingItem;
    SettingItemView repayItem;
    ArcProgressBar quotaProgress;
    /**
     * Last credit data from the server, read by the auth button's click handler and by
     * updateAuthButton; null until a successful response carries it.
     */
    QuickCreditData creditData;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's layout_* attributes are not applied.
        View rootView = inflater.inflate(R.layout.tab_myaccount, null);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so data changed on other screens appears when returning to this
        // tab.
        loadAccountInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void bindViews(View rootView) {
        // A null root skips all binding and leaves every view field null.
        if (rootView != null) {
            amountLayout = (RelativeLayout) rootView.findViewById(R.id.available_credit_layout);
            emptyLayout = (LinearLayout) rootView.findViewById(R.id.not_authed_layout);
            quotaProgress = (ArcProgressBar) rootView.findViewById(R.id.quota_progress);
            greetingText = (TextView) rootView.findViewById(R.id.tv_helloId);
            availableAmountText = (TextView) rootView.findViewById(R.id.available_credit_text);
            creditAmountText = (TextView) rootView.findViewById(R.id.available_credit_all_text);
            authButton = (TextView) rootView.findViewById(R.id.btn_auth);
            authButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkLoggedIn()) {
                        // Before any data has loaded creditData is null and the tap goes to
                        // CreditHomeActivity; only an "uncommit" quick-auth status opens
                        // QuickAuthActivity directly.
                        if(creditData != null && creditData.basicAuth != null && "uncommit".equals(creditData.basicAuth.quickAuthStatus)){
                            QuickAuthActivity.launch(getActivity(), creditData, true);
                        }else{
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), CreditHomeActivity.class);
                            startActivity(intent);
                        }
                        // Counted only for logged-in taps, unlike the loan, repay, coupon and
                        // message rows, which log their event before the login check.
                        MobclickAgent.onEvent(getActivity(),"account_entry_riskmanagement");
                    }
                }
            });
            couponItem = (SettingItemView) rootView.findViewById(R.id.my_coupon_layout);
            // Each row's title and icon are set in code rather than taken from the layout.
            couponItem.setmLeftTitleText("我的优惠券");
            couponItem.setmLeftIcon(R.mipmap.ic_item_coupon);
            loanItem = (SettingItemView) rootView.findViewById(R.id.my_jies_layout);
            loanItem.setmLeftTitleText("我的借款");
            loanItem.setmLeftIcon(R.mipmap.ic_item_loan);
            repayItem = (SettingItemView) rootView.findViewById(R.id.want_refund_layout);
            repayItem.setmLeftTitleText("我要还款");
            repayItem.setmLeftIcon(R.mipmap.ic_item_repayment);
            messageItem = (SettingItemView) rootView.findViewById(R.id.my_message_layout);
            messageItem.setmLeftTitleText("我的消息");
            messageItem.setmLeftIcon(R.mipmap.ic_item_message);
            settingItem = (SettingItemView) rootView.findViewById(R.id.setting_layout);
            settingItem.setmLeftTitleText("设置");
            settingItem.setmLeftIcon(R.mipmap.ic_item_setting);
            // Starts in the empty state until a load shows the amounts; this call needs
            // authButton, emptyLayout and amountLayout already bound above.
            updateAccountView(null);

            loanItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getActivity(),"trade_entry_mytrade");
                    if (checkLoggedIn()) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), TradeListActivity.class);
                        startActivity(intent);
                    }
                }
            });
            repayItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getActivity(),"bill_entry_mybill");
                    if (checkLoggedIn()) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), BillDetailActivity.class);

                        intent.putExtra("BILL_TYPE", 0);
                        startActivity(intent);
                    }
                }
            });
            couponItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getActivity(),"trade_entry_mycoupon");
                    if (checkLoggedIn()) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), MineCouponsActivity.class);
                        startActivity(intent);
                    }
                }
            });
            messageItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getActivity(),"trade_entry_messages");
                    if (checkLoggedIn()) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PushMessageListActivity.class);
                        startActivity(intent);
                    }
                }
            });
            // Settings opens without a login check.
            settingItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SettingActivity.class);
                    startActivity(intent);
                }
            });

        }
    }

    private void loadAccountInfo() {
        // When logged out nothing is sent and the views keep their current state.
        if(AccountManager.getInstance().isLoggedIn()) {
            // The dialog is dismissed first thing in the response, on success and failure alike.
            showProgressDialog();
            // TypeToken keeps the generic HttpData<AccountInfo> type that erasure would lose, so
            // Gson can parse the nested data.
            Type type = new TypeToken<HttpData<AccountInfo>>(){}.getType();
            String loadAccountInfoUrl = "https://app.lender.example/v2/apis/account/getMyAccount";
            GsonRequest<HttpData<AccountInfo>> accountInfoRequest = new GsonRequest<HttpData<AccountInfo>>(loadAccountInfoUrl, type);
            // Tagged with getRequestTag(), so BaseFragment.onDestroyView cancels the request if
            // the view goes away.
            accountInfoRequest.setMethod(Request.Method.POST).setTag(getRequestTag()).setListener(new HttpListener<HttpData<AccountInfo>>() {
                @Override
                public void onResponse(int resultCode, HttpData<AccountInfo> httpData) {
                    dismissProgressDialog();
                    if(RequestService.isSuccess(resultCode, httpData)) {
                        // Clears any failure overlay left by an earlier network failure.
                        restoreContent();
                        if (httpData.data != null) {
                            creditData = httpData.data.creditIndexDTO;
                            updateAuthButton();
                            updateMessageIcon(httpData.data.messageStatus);
                            // A response without an account id is shown the same as no account,
                            // with the empty layout.
                            if (TextUtils.isEmpty(httpData.data.id)) {
                                updateAccountView(null);
                            } else {

                                AccountInfo accountInfo = httpData.data;
                                // Appending an empty string turns the formatted value into a
                                // String for setText.
                                availableAmountText.setText(CommonUtils.formatCreditAmount(accountInfo.availableAmount) + "");
                                creditAmountText.setText(CommonUtils.formatCreditAmount(accountInfo.creditAmount) + "");
                                long repayAmount = accountInfo.repayAmount;
                                if (repayAmount > 0) {
                                    String text = "还有￥" +CommonUtils.formatMoney(repayAmount)+ "待还";
                                    repayItem.setmRightText(text);
                                } else {
                                    repayItem.setmRightText("");
                                }
                                // Both amounts are divided by 100 and cast to int, which
                                // truncates: creditAmount 500000 and availableAmount 120099 give
                                // max 5000 and progress 1200. Without a positive credit amount, or
                                // with available above credit, both are set to 0, so progress
                                // never exceeds max.
                                if (accountInfo.creditAmount > 0 && accountInfo.creditAmount >= accountInfo.availableAmount) {
                                    quotaProgress.setProgressMax((int) (accountInfo.creditAmount / 100f));
                                    ViewUtil.setProgress(quotaProgress, (int) (accountInfo.availableAmount / 100f));
                                } else {
                                    quotaProgress.setProgressMax(0);
                                    ViewUtil.setProgress(quotaProgress, 0);
                                }
                                updateAccountView(accountInfo);

                            }
                        }
                    } else {
                        // Network or busy failures show the overlay with this fragment as retry
                        // listener; any other failure removes an overlay that may be showing.
                        if(RequestService.isNetworkOrBusy(resultCode, httpData)) {
                            showFailure(resultCode, AccountFragment.this);
                        }else {
                            restoreContent();
                        }
                        // Every failure falls back to the empty state.
                        updateAccountView(null);
                        // The null check comes first, so a missing body still shows an error,
                        // while a body with code 4100 suppresses the error message.
                        if (httpData == null||httpData.code!=4100)
                        {
                            showRequestError(resultCode, httpData);
                        }
                    }
                }
            }).send();
        }
    }

    @Override
    public void onRefresh() {
        // A retry from the failure overlay lands here and repeats the full load.
        loadAccountInfo();
    }

    /**
     * Returns false after starting UserActivity, so callers skip their own navigation when logged
     * out.
     */
    final boolean checkLoggedIn(){
        if(AccountManager.getInstance().isLoggedIn()){
            return true;
        }else{
            Intent intent =  new Intent();
            intent.setClass(getActivity(), UserActivity.class);
            startActivity(intent);
            return false;
        }
    }

    private void updateMessageIcon(int messageStatus) {
        // A value of 1 shows the red dot; any other value clears the right drawable by passing 0.
        if(messageStatus == 1) {
            messageItem.setRightDrawable(R.mipmap.point_red);
        } else {
            messageItem.setRightDrawable(0);
        }
    }

    final void updateAuthButton() {
        // Any missing part leaves the button text as it was; promoteAuth is required even for
        // states that never read it.
        if (authButton == null|| creditData == null || creditData.basicAuth == null || creditData.promoteAuth == null) {
            return;
        } else if (TextUtils.isEmpty(creditData.basicAuth.quickAuthStatus)) { // 快速校验状态为空，显示“去认证”
            authButton.setText("去认证");
        } else {
            switch (creditData.basicAuth.quickAuthStatus) {
                case "uncommit":
                    if ("uncommit".equals(creditData.basicAuth.cardIdStatus)) { // 如果未提交，并且身份证也未曾提交过，则显示“去认证”
                        authButton.setText("去认证");
                    } else { // 如果未提交，并且身份证曾经提交过，则显示“继续认证”
                        authButton.setText("继续认证");
                    }
                    break;
                case "commit": // 如果快速认证已提交，则显示“查看我的认证”
                    authButton.setText("查看我的认证");
                    break;
                case "accept":
                    if (creditData.promoteAuth.isCreidtImprovementCompleted()) { // 快速校验通过，且完成了增信，则显示“查看我的认证”
                        authButton.setText("查看我的认证");
                    } else { // 快速校验通过，但未完成增信，则显示“去提额”
                        authButton.setText("去提额");
                    }
                    break;
                default: // 其他状态显示“查看我的认证”
                    authButton.setText("查看我的认证");
                    break;
            }
        }
    }
    private void updateAccountView(AccountInfo account) {
        // A negative availableAmount is treated like no account and shows the empty layout; the
        // auth button is visible in both branches.
        if(account != null && account.availableAmount >= 0) {
            authButton.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            amountLayout.setVisibility(View.VISIBLE);
        } else {
            authButton.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            amountLayout.setVisibility(View.GONE);
        }

        // Without a stored user the greeting keeps whatever text it already had.
        if(AccountManager.getInstance().getUser() != null) {
            greetingText.setText("Hi," + AccountManager.getInstance().getUser().mobile);
        }
    }
}
