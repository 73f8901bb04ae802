/*
 * Lists three credit-raising channels (JD, zhima and bank card) as rows showing each channel's
 * maximum amount and current verification state. Every onResume and every onRefresh posts a
 * request, and a successful QuickCreditData response replaces promoteAuth and rebinds the rows, so
 * the states update after returning from the verification screen. A row click passes the whole
 * promoteAuth and a starting tab index to IncCreditActivity. If that channel is marked
 * cannot_commit, only a toast is shown instead.
 */
package com.mivano.bajieloan.business.quickauth.increase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;
import com.mivano.bajieloan.framework.utils.CommonUtils;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;
import com.mivano.bajieloan.ui.view.widget.IncreaseItemView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;

public class IncreaseListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in createView; initViews looks up the rows inside it, so it must already be inflated
     * when onCreate calls initViews.
     */
    private View rootView;

    private IncreaseItemView jdItem;
    private IncreaseItemView zhimaItem;
    private IncreaseItemView bankcardItem;

    QuickCreditData creditData;
    /**
     * Starts as a freshly constructed PromoteAuth so onClick can read it before the first
     * response; each successful load replaces it with the server's copy.
     */
    QuickCreditData.PromoteAuth promoteAuth = new QuickCreditData.PromoteAuth();


    /**
     * Launches with no extras; everything the screen shows comes from loadData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IncreaseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected View createView(Context context) {
        rootView = View.inflate(context, R.layout.activity_promote_list, null);
        initTitleBar();
        return rootView;
    }

    private boolean firstLoad = true;

    private void loadData() {
        // The dialog is dismissed at the start of the response callback, on success and failure
        // alike.
        showProgressDialog();

        String url = "https://app.credit-service.example/v2/apis/risk/quickcredit/index";
        // The anonymous TypeToken subclass keeps the generic HttpData<QuickCreditData> type at
        // runtime so Gson can parse the nested data object.
        Type type = new TypeToken<HttpData<QuickCreditData>>() {
        }.getType();
        GsonRequest<HttpData<QuickCreditData>> gsonRequest = new GsonRequest<HttpData<QuickCreditData>>(url, type);
        gsonRequest.setListener(new HttpListener<HttpData<QuickCreditData>>() {
            @Override
            public void onResponse(int code, HttpData<QuickCreditData> response) {
                dismissProgressDialog();
                // On failure neither creditData nor promoteAuth changes, so the rows keep the text
                // from the last successful bind.
                if (RequestService.isSuccess(code, response)) {
                    creditData = response.data;
                    promoteAuth = creditData.promoteAuth;
                    bindData();
                } else {
                    promoteUserRequestError(code, response);
                }

                // The loading state is decided by isNetworkOrBusy, separately from the bind above.
                if (RequestService.isNetworkOrBusy(code, response)) {
                    setLoadingFailure(code, IncreaseListActivity.this);
                } else {
                    setLoadingSuccess();
                }
            }
        }).setTag(getRequestTag())
                .setMethod(Request.Method.POST)
                .send();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the same request that onResume sends.
        loadData();
    }

    private void initViews() {
        // Only icons and names are set here; amounts and states are filled in later by bindData.
        jdItem = (IncreaseItemView) rootView.findViewById(R.id.iiv_promote_jd);
        jdItem.setImgIc(R.drawable.icon_jd);
        jdItem.setTvName("京东认证");

        zhimaItem = (IncreaseItemView) rootView.findViewById(R.id.iiv_promote_zhima);
        zhimaItem.setImgIc(R.drawable.icon_zhima);
        zhimaItem.setTvName("芝麻信用认证");

        bankcardItem = (IncreaseItemView) rootView.findViewById(R.id.iiv_promote_bankcard);
        bankcardItem.setImgIc(R.drawable.icon_bankcard);
        bankcardItem.setTvName("信用卡认证");

        jdItem.setOnClickListener(this);
        zhimaItem.setOnClickListener(this);
        bankcardItem.setOnClickListener(this);
    }

    final void bindData() {
        // Each row gets its channel's maximum amount in yuan, then its state label; runs only
        // after a successful response.
        jdItem.setTvMoney("最高可获得" + CommonUtils.formatYuanAmount(promoteAuth.jdCreditMaxAmount) + "元");
        zhimaItem.setTvMoney("最高可获得" + CommonUtils.formatYuanAmount(promoteAuth.zhimaCreditMaxAmount) + "元");
        bankcardItem.setTvMoney("最高可获得" + CommonUtils.formatYuanAmount(promoteAuth.bankcardCreditMaxAmount) + "元");

        setItemAuthState(jdItem, promoteAuth.jdCreditStatus, promoteAuth.jdCreditAmount);
        setItemAuthState(zhimaItem, promoteAuth.zhimaCreditStatus, promoteAuth.zhimaCreditAmount);
        setItemAuthState(bankcardItem, promoteAuth.bankcardCreditStatus, promoteAuth.bankcardCreditAmount);
    }

    /**
     * 设置每个认证项目的认证状态
     */
    private void setItemAuthState(IncreaseItemView itemView, String incState, int amount) {
        //暂不提供服务
        if ("cannot_commit".equals(incState)) {
            // The five status strings are distinct, so at most one branch sets the label. A null
            // or unknown status leaves the row's colour and label as they were. Warning colour
            // marks cannot_commit and refuse; the others use the background colour.
            itemView.setTvAuthColor(getResources().getColor(R.color.app_text_warning));
            itemView.setTvAuth("暂不提供服务");
        }
        //未提交
        if ("uncommit".equals(incState)) {
            itemView.setTvAuthColor(getResources().getColor(R.color.app_bg_color));
            itemView.setTvAuth("未提交");
        }

        //认证中
        if ("commit".equals(incState)) {
            itemView.setTvAuthColor(getResources().getColor(R.color.app_bg_color));
            itemView.setTvAuth("认证中");
        }

        //认证失败
        if ("refuse".equals(incState)) {
            itemView.setTvAuthColor(getResources().getColor(R.color.app_text_warning));
            itemView.setTvAuth("认证失败");
        }

        //认证成功
        if ("accept".equals(incState)) {
            itemView.setTvAuthColor(getResources().getColor(R.color.app_bg_color));
            // Only the accept state uses the amount argument, showing it as the granted increase.
            itemView.setTvAuth("提额" + CommonUtils.formatYuanAmount(amount) + "元");
        }

    }

    /**
     * initTitleBar( 设置标题栏)
     */
    private void initTitleBar() {
        TitleBarView titleBarView = getTitleBar();
        // When getTitleBar returns null, createView still returns the layout with no title
        // styling.
        if (titleBarView != null) {
            titleBarView.setBackgroundColor(getResources().getColor(R.color.app_bg_color));
            titleBarView.setTitleText("提高额度");
            titleBarView.setTitleTextColor(getResources().getColor(R.color.app_bg_info_layout));
            titleBarView.setLeftImage(R.drawable.title_back);
            titleBarView.setOnOptions(new Options() {
                @Override
                public void onLeftClick() {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // promoteAuth travels as the STATUS extra; IncCreditActivity reads it to hide
        // cannot_commit tabs and to build each tab's item info.
        intent.putExtra("STATUS", promoteAuth);

        switch (v.getId()) {
            //芝麻认证
            case R.id.iiv_promote_zhima:
                MobclickAgent.onEvent(this, "jisu_tie_a1");
                if ("cannot_commit".equals(promoteAuth.zhimaCreditStatus)) {
                    toastMessage("服务升级中，请稍后再试");
                    return;
                } else {
                    // Index 0 selects the rb_fastcredit_1 zhima tab in IncCreditActivity.
                    intent.putExtra("curr_pager", 0);
                }
                break;
            //京东认证
            case R.id.iiv_promote_jd:
                MobclickAgent.onEvent(this, "jisu_tie_a2");
                if ("cannot_commit".equals(promoteAuth.jdCreditStatus)) {
                    toastMessage("服务升级中，请稍后再试");
                    return;
                } else {
                    // Index 3 selects the rb_fastcredit_2 JD tab.
                    intent.putExtra("curr_pager", 3);
                }
                break;
            //信用卡认证
            case R.id.iiv_promote_bankcard:
                // The bank card row logs no analytics event, unlike the other two rows.
                if ("cannot_commit".equals(promoteAuth.bankcardCreditStatus)) {
                    toastMessage("服务升级中，请稍后再试");
                    return;
                } else {
                    // Index 5 selects the rb_fastcredit_5 bank card tab.
                    intent.putExtra("curr_pager", 5);
                }
                break;
        }
        //跳转到认证提交界面
        intent.setClass(this, IncCreditActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the states when the user comes back from
        // IncCreditActivity.
        loadData();
    }

}
