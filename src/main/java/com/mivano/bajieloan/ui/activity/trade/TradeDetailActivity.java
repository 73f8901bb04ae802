/*
 * Shows one trade's loan details, fetched from the server by the trade id passed in the launching
 * intent. onCreate reads the extras, sets up the title bar and binds the view fields to the layout
 * from createView, then sends the detail request; onRefresh repeats only the request. The reply
 * reaches TradeDetailListener, which on success hands the data to showTradeDetail to fill the text
 * fields and build the status list adapter. That adapter calls back into bindStatusItem for each
 * row, so row styling lives in the activity.
 */
package com.mivano.bajieloan.ui.activity.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.adapter.CommonAdapter;
import com.mivano.bajieloan.adapter.ViewHolder;
import com.mivano.bajieloan.framework.utils.CommonUtils;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.trade.TradeDetailInfoData;
import com.mivano.bajieloan.model.trade.TradeStatus;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;
import com.mivano.bajieloan.ui.view.widget.ExpandListView;

import java.util.List;

/**
 * 交易详情页面
 */
public class TradeDetailActivity extends BaseActivity {
    @Bind(R.id.rate_loan_amount)
    TextView tvLoanAmount;
    @Bind(R.id.service_charge)
    TextView tvServiceCharge;
    @Bind(R.id.rl_coupon_reduction_title)
    TextView couponReductionTitle;
    @Bind(R.id.rate_coupon_reduction)
    TextView couponReduction;
    @Bind(R.id.rate_repay_amount)
    TextView tvRepayAmount;
    @Bind(R.id.rl_repay_every_info)
    TextView tvRepayDate;
    @Bind(R.id.tv_applider)
    TextView tvApplier;
    @Bind(R.id.tv_apply_card)
    TextView tvCardInfo;
    @Bind(R.id.tv_trade_id)
    TextView tvTradeId;
    @Bind(R.id.tv_trade_status)
    TextView tvStatus;
    @Bind(R.id.elv_trade)
    ExpandListView listStatus;
    @Bind(R.id.rl_repay_every_container)
    LinearLayout repayLayoutContainer;

    /**
     * The only request parameter, taken from the intent; getStringExtra gives null when the extra
     * is missing.
     */
    private String tradeId;
    private View rootView;
    private boolean fromCreate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        tradeId = intent.getStringExtra("tradeId");
        fromCreate = intent.getBooleanExtra("is_from_create", false);

        initViews();
        loadTradeDetail();
    }

    /**
     * Sends the same detail request again; a new reply re-fills the views and replaces the list
     * adapter.
     */
    @Override
    public void onRefresh() {
        loadTradeDetail();
    }

    public void loadTradeDetail() {
        // The progress dialog shown here is dismissed by TradeDetailListener as the first step of
        // every reply it handles.
        final ArrayMap<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put("tradeId", tradeId);
        showProgressDialog();
        new GsonRequest<HttpData<TradeDetailInfoData>>
                ("https://app.lender.example/v2/apis/trade/findTradeDetail", new TradeDetailType(this).getType())
                .setListener(new TradeDetailListener(this))
                .setTag(getRequestTag())
                .setParams(paramsMap).send();
    }

    @Override
    protected View createView(Context context) {
        // Inflates only once; later calls return the same view, so fields bound to it stay
        // attached to what is displayed.
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.activity_trade_detail, null);
        }
        return rootView;
    }

    private void initViews() {
        TitleBarView titleBar = getTitleBar();
        titleBar.setBackgroundColor(getResources().getColor(R.color.theme_color));
        titleBar.setLeftImage(R.drawable.ic_return);
        titleBar.setTitleText("借款详情");
        titleBar.setOnOptions(new TitleBarOptions(this));
        // Needs rootView already set by createView, because the fields are looked up in that tree.
        ButterKnife.bind(TradeDetailActivity.this, rootView);
    }

    final void showTradeDetail(TradeDetailInfoData data) {
        // A successful reply without data leaves the views as they were.
        if (data == null) {
            return;
        }
        // Concatenation hands setText a String, so the id is shown as text whatever its numeric
        // type.
        tvTradeId.setText("" + data.id);
        tvApplier.setText(data.buyerUserName);
        tvCardInfo.setText(data.buyerBankCard + " " + data.buyerBankName);
        tvRepayDate.setText(data.repayDate);
        tvLoanAmount.setText("￥" + CommonUtils.formatAmount(data.amount));
        tvServiceCharge.setText("￥" + CommonUtils.formatAmount(data.feeAmount));
        // A discount of zero or less hides both the coupon label and its value. A positive one
        // shows them with a minus sign; for a discount of 5 the text is "-￥" followed by the
        // formatted 5.
        if (data.couponDiscount <= 0) {
            couponReduction.setVisibility(View.GONE);
            couponReductionTitle.setVisibility(View.GONE);
        } else {
            couponReduction.setVisibility(View.VISIBLE);
            couponReductionTitle.setVisibility(View.VISIBLE);
            couponReduction.setText("-￥" + CommonUtils.formatAmount(data.couponDiscount));
        }
        tvRepayAmount.setText("￥" + CommonUtils.formatAmount(data.totalAmount));
        tvStatus.setText(data.statusMsg);

        // The repayment block shows only when repayDate is non-empty; TextUtils.isEmpty counts
        // null as empty.
        if (TextUtils.isEmpty(data.repayDate)) {
            repayLayoutContainer.setVisibility(View.GONE);
        } else {
            repayLayoutContainer.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on every reply. It keeps data so that convert can read rows by
        // position from data.tradeStatusList, the same list handed to the base adapter.
        CommonAdapter<TradeStatus> mAdapter = new TradeStatusAdapter(this, this, data.tradeStatusList, R.layout.listview_logistics_item, data);

        listStatus.setAdapter(mAdapter);
    }

    /**
     * Styles one status row: colours come from the item's last flag, text from the item, the icon
     * from Universal Image Loader, and the indicator container gets a freshly built layout.
     */
    final void bindStatusItem(ViewHolder holder, TradeStatus item, int position) {
        if (item == null) {
            return;
        }
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_status_indicator);
        TextView tvMessage = (TextView) holder.getView(R.id.tv_detail_msg);
        TextView tvDate = (TextView) holder.getView(R.id.tv_detail_date);
        View itemLayout = holder.getView(R.id.fl_item_container_layout);

        // Only the row flagged last gets the theme colour; a reused row gets the layout's back.
        if (item.last) {
            tvDate.setTextColor(getResources().getColor(R.color.theme_color));
            tvMessage.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            tvDate.setTextColor(getResources().getColor(R.color.text_gray));
            tvMessage.setTextColor(getResources().getColor(R.color.text_body));
        }
        tvMessage.setText(item.statusMsg);
        tvDate.setText(item.statusDate);
        ImageLoader.getInstance().displayImage(item.statusPic, ivIcon);

        // Dimensions come back as floats and are cut to whole pixels; the container gets the
        // indicator width and the full row height.
        int statusImageWidth = (int) getResources().getDimension(R.dimen.status_image_width_height);
        int leftMargin = (int) getResources().getDimension(R.dimen.indicator_item_left_margin);
        int topMargin = (int) getResources().getDimension(R.dimen.status_image_top);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(statusImageWidth, FrameLayout.LayoutParams.MATCH_PARENT);

        // Only the first row gets a top margin. Because the params are rebuilt on every call, a
        // recycled row never keeps a margin from an earlier position.
        if (position == 0) {
            //第一个
            params.setMargins(leftMargin, topMargin, 0, 0);
        } else {
            params.setMargins(leftMargin, 0, 0, 0);
        }
        itemLayout.setLayoutParams(params);
    }

    /**
     * Routes the detail reply back into the activity it was given.
     */
    static class TradeDetailListener
            implements HttpListener<HttpData<TradeDetailInfoData>> {
        TradeDetailListener(final TradeDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(final int resultCode, final HttpData<TradeDetailInfoData> resultObject) {
            // Closing the dialog first makes it go away on every outcome.
            activity.dismissProgressDialog();
            if (RequestService.isSuccess(resultCode, resultObject)) {
                activity.showTradeDetail(resultObject.data);
            } else {
                activity.promoteUserRequestError(resultCode, resultObject);
            }

            // The loading state comes from a second, separate test. Only a network or busy result
            // marks failure, so an error of another kind still ends in setLoadingSuccess after its
            // error prompt.
            if (RequestService.isNetworkOrBusy(resultCode, resultObject)) {
                activity.setLoadingFailure(resultCode, activity);
            } else {
                activity.setLoadingSuccess();
            }
        }

        final TradeDetailActivity activity;
    }

    /**
     * getType yields HttpData<TradeDetailInfoData>, the generic type Gson needs to parse the
     * reply.
     */
    static class TradeDetailType extends TypeToken<HttpData<TradeDetailInfoData>> {
        TradeDetailType(final TradeDetailActivity activity) {
            this.activity = activity;
        }

        final TradeDetailActivity activity;
    }

    /**
     * Maps the title bar's left icon, set to the return image in initViews, to the activity's back
     * behaviour.
     */
    static class TitleBarOptions extends Options {
        TitleBarOptions(final TradeDetailActivity activity) {
            this.activity = activity;
        }

        final TradeDetailActivity activity;

        @Override
        public void onLeftClick() {
            activity.onBackPressed();
        }
    }

    /**
     * Rows are rendered through the activity's bindStatusItem; the list given to the constructor
     * goes straight to the base adapter.
     */
    static class TradeStatusAdapter extends CommonAdapter<TradeStatus> {
        TradeStatusAdapter(final TradeDetailActivity activity, Context context, List datas, int layoutId, TradeDetailInfoData data) {
            super(context, datas, layoutId);
            this.activity = activity;
            this.tradeDetail = data;
        }

        final TradeDetailActivity activity;

        /**
         * Looks the row up in tradeDetail rather than the base list; in showTradeDetail both are
         * the same list.
         */
        @Override
        public void convert(ViewHolder holder, int position) {
            final TradeStatus tradeStatus = tradeDetail.tradeStatusList.get(position);
            activity.bindStatusItem(holder, tradeStatus, position);
        }

        final TradeDetailInfoData tradeDetail;
    }
}
