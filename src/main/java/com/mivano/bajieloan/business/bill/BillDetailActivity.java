/*
 * Bill screen in two modes chosen by the BILL_TYPE extra. Mode 0 posts for the current bill,
 * reloads it on restart or refresh, and can open the repaid-bill list or RepaymentConfirmActivity
 * with the bill id. Mode 1 only displays the bill passed in BILL_DATA. Either way showBill decides
 * between the detail view with its confirm button and the empty view. It also keeps the shown bill
 * in the bill field, which the confirm button reads.
 */
package com.mivano.bajieloan.business.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;

/**
 * BILL_TYPE 0 loads the current bill and offers to repay it; 1 shows the repaid bill given in
 * BILL_DATA. Without a bill the empty view shows.
 */
public class BillDetailActivity extends BaseActivity {

    private View rootView;
    private BillDetailView billDetailView;
    private View confirmButton;
    private View emptyView;
    /**
     * 1 means a repaid bill; any other value, including a missing extra (0), behaves as the
     * current-bill mode.
     */
    private int billType;
    /**
     * Set only by showBill, so it always matches what is on screen; null disables the confirm
     * action.
     */
    BillData bill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billType = getIntent().getIntExtra("BILL_TYPE", 0);
        // Must run before showBill or loadCurrentBill, which use the views found here.
        initViews();
        if (billType == 1) {
            // A missing or wrong extra gives null and the empty view.
            showBill((BillData) getIntent().getSerializableExtra("BILL_DATA"));
        } else {
            loadCurrentBill();
        }
    }

    @Override
    protected View createView(Context context) {
        rootView = View.inflate(context, R.layout.activity_bill_detail, null);
        return rootView;
    }

    private void initViews() {
        TitleBarView titleBar = getTitleBar();
        titleBar.setBackgroundColor(getResources().getColor(R.color.theme_color));
        titleBar.setTitleTextColor(getResources().getColor(R.color.title_color_white));
        titleBar.setLeftImage(R.drawable.ic_return);
        // The title, the right-hand link and the empty-view text are all fixed here from billType,
        // so billType must not change afterwards.
        titleBar.setTitleText(billType == 1 ? "账单详情" : "我的账单");
        if (billType != 1) {
            titleBar.setRightText(R.string.repaid_history);
            titleBar.setRightTextColor(getResources().getColor(R.color.title_color_white));
        }
        titleBar.setOnOptions(new Options() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                // The right text is only set in mode 0, but the check also guards a click in mode
                // 1.
                if (billType != 1) {
                    startActivity(new Intent(BillDetailActivity.this, BillListActivity.class));
                }
            }
        });

        billDetailView = (BillDetailView) rootView.findViewById(R.id.repaying_bill_detail);
        confirmButton = rootView.findViewById(R.id.repaying_bill_confirm);
        emptyView = rootView.findViewById(R.id.repaying_bill_empty);
        ((ImageView) emptyView.findViewById(R.id.iv_empty_view)).setImageResource(R.drawable.empty_info);
        ((TextView) emptyView.findViewById(R.id.tv_empty_view)).setText(billType == 1 ? "暂无账单" : "暂无待还账单");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before a bill has loaded, or after a failed load, does nothing.
                if (bill != null) {
                    Intent intent = new Intent(BillDetailActivity.this, RepaymentConfirmActivity.class);
                    intent.putExtra("BILL_ID", bill.billId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Exactly one of the detail view and the empty view ends up visible; the confirm button shows
     * only with a bill in mode 0.
     */
    final void showBill(BillData data) {
        bill = data;
        if (data == null) {
            billDetailView.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // Maps billType to the display mode of BillDetailView: 1 stays 1, anything else becomes 0.
        billDetailView.showBill(billType == 1 ? 1 : 0, data);
        billDetailView.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(billType == 1 ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Back from a repayment the current bill may have changed, so it is loaded again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (billType != 1) {
            loadCurrentBill();
        }
    }

    /**
     * Mode 1 has nothing to reload, since its bill came in the intent.
     */
    @Override
    public void onRefresh() {
        if (billType != 1) {
            loadCurrentBill();
        }
    }

    /**
     * A success without data means there is no bill to repay.
     */
    private void loadCurrentBill() {
        // Each branch of the listener dismisses this dialog first.
        showProgressDialog();
        new GsonRequest<HttpData<BillData>>("https://app.loanservice.example/v2/apis/bill/current", new TypeToken<HttpData<BillData>>() {
        }.getType())
                .setListener(new HttpListener<HttpData<BillData>>() {
                    @Override
                    public void onResponse(int code, HttpData<BillData> response) {
                        dismissProgressDialog();
                        if (RequestService.isSuccess(code, response)) {
                            setLoadingSuccess();
                            showBill(response.data);
                        } else if (RequestService.isNetworkOrBusy(code, response)) {
                            setLoadingFailure(code, BillDetailActivity.this);
                        } else {
                            // Any other server error clears the bill so a stale one cannot be
                            // repaid.
                            showBill(null);
                            promoteUserRequestError(code, response);
                        }
                    }
                })
                .setTag(getRequestTag())
                .setMethod(Request.Method.POST)
                .send();
    }
}
