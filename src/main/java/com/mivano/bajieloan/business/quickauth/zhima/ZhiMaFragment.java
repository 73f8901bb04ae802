/*
 * Shows the Zhima credit authorization step as one of several status panels and starts the
 * authorization in a web page. The IncItemInfo passed under increase_key picks the panel shown
 * when the view is created. Either authorize button fetches a web URL from the server and opens
 * ZhimaWebviewActivity with it. The status that activity returns replaces the panel with the
 * in-progress or the failed one.
 */
package com.mivano.bajieloan.business.quickauth.zhima;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.quickauth.data.IncItemInfo;
import com.mivano.bajieloan.framework.utils.BaiduLocHelper;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.fragment.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

public class ZhiMaFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.money_increase)
    TextView moneyIncrease;
    @Bind(R.id.mobile_auth_submit)
    TextView mobileAuthSubmit;
    @Bind(R.id.zhima_auth_begin)
    LinearLayout zhimaAuthBegin;
    @Bind(R.id.zhima_commit_again)
    TextView zhimaCommitAgain;
    @Bind(R.id.zhima_refuse_increase)
    LinearLayout zhimaRefuseIncrease;
    @Bind(R.id.zhima_authing)
    LinearLayout zhimaAuthing;
    @Bind(R.id.zhima_passed_increase)
    LinearLayout zhimaPassedIncrease;
    @Bind(R.id.zhima_auth_failed)
    LinearLayout zhimaAuthFailed;

    /**
     * Read once in onCreate and used only by refreshStatusViews; it stays null when no arguments
     * or no increase_key entry were given.
     */
    private IncItemInfo increaseItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable s = bundle.getSerializable("increase_key");
            if (s != null) {
                // The cast throws ClassCastException if another Serializable type was stored under
                // increase_key.
                this.increaseItem = (IncItemInfo) s;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_full_increase_credit_zhima, container, false);
        ButterKnife.bind(this, contentView);
        bindListeners();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        refreshStatusViews();
    }

    private void refreshStatusViews() {
        // With no item, every panel keeps the visibility set in the layout. Status 0 to 3 shows
        // exactly one of the begin, authing, passed and refused panels; for example, status 2
        // shows the passed panel and writes getIncreaseMoney into moneyIncrease. Any other status
        // hides all of them, and the failed panel is always hidden here because only
        // onActivityResult shows it.
        if (this.increaseItem != null) {
            final int status = increaseItem.getStatus();
            zhimaAuthBegin.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
            zhimaAuthing.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
            zhimaPassedIncrease.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
            if (status == 2) {
                moneyIncrease.setText(increaseItem.getIncreaseMoney());
            }
            zhimaRefuseIncrease.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
            zhimaAuthFailed.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        mobileAuthSubmit.setOnClickListener(this);
        zhimaCommitAgain.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // both buttons start the authorization
            case R.id.mobile_auth_submit:
            case R.id.zhima_commit_again:
                // The analytics event is logged on every click, before the request and whether or
                // not it succeeds.
                MobclickAgent.onEvent(getActivity(), "risk_jisu5_b1");
                requestZhimaAuth();
                break;
            default:
                break;
        }
    }

    private void requestZhimaAuth() {
        showProgressDialog();
        // Sent as POST with no parameters; on success bean.data is used as the page URL, and
        // request code 999 ties the result back to onActivityResult.
        new GsonRequest<HttpData<String>>("https://app.loanservice.example/v2/apis/risk/quickcredit/getZhimaAuthUrl",
                new TypeToken<HttpData<String>>() {
                }.getType())
                .setMethod(Request.Method.POST)
                .setTag(getRequestTag())
                .setListener(new HttpListener<HttpData<String>>() {
                    @Override
                    public void onResponse(int code, HttpData<String> bean) {
                        dismissProgressDialog();
                        if (RequestService.isSuccess(code, bean)) {
                            Intent intent = new Intent(getActivity(), ZhimaWebviewActivity.class);
                            intent.putExtra("web_url", bean.data);
                            intent.putExtra("title", "芝麻信用认证");
                            startActivityForResult(intent, 999);
                        } else {
                            showRequestError(code, bean);
                        }
                    }
                }).send();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing changes when the web page is left without a result: ZhimaWebviewActivity sets
        // RESULT_OK with INTENT_KEY_STATUS only after a redirect URL carrying a non-empty status
        // query parameter.
        if (requestCode == 999
                && resultCode == Activity.RESULT_OK
                && data != null) {
            final String status = data.getStringExtra("INTENT_KEY_STATUS");
            // Any status other than accept, including a missing extra, is shown as a failure;
            // hideStatusViews first clears whichever panel refreshStatusViews chose, so only one
            // panel is visible.
            if ("accept".equals(status)) {
                hideStatusViews();
                zhimaAuthing.setVisibility(View.VISIBLE);
            } else {
                hideStatusViews();
                zhimaAuthFailed.setVisibility(View.VISIBLE);
            }

            BaiduLocHelper.requestLocation(10);
        }
    }

    private void hideStatusViews() {
        zhimaAuthFailed.setVisibility(View.GONE);
        zhimaAuthBegin.setVisibility(View.GONE);
        zhimaAuthing.setVisibility(View.GONE);
        zhimaPassedIncrease.setVisibility(View.GONE);
        zhimaRefuseIncrease.setVisibility(View.GONE);
        zhimaAuthFailed.setVisibility(View.GONE);
    }
}
