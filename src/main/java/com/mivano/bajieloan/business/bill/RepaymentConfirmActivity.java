/*
 * Repayment confirmation screen for the bill id in the BILL_ID extra. loadRepayment fetches the
 * bill and the proposed card and enables the confirm button. Tapping the card text fetches the
 * bound cards into a BottomDialog, and a choice there, or a card sent through sendHandlerMessage,
 * goes through onBankCardChosen. Confirming posts billId and the chosen card id. On success it
 * replaces this screen with RepaymentResultActivity, passing the loaded bill and the returned
 * status.
 */
package com.mivano.bajieloan.business.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.trade.BindBankInfoData;
import com.mivano.bajieloan.model.trade.BindCards;
import com.mivano.bajieloan.model.trade.ConfirmPayment;
import com.mivano.bajieloan.model.trade.ConfirmRepayment;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.dialog.BottomDialog;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.callback.Options;

import java.lang.ref.WeakReference;

/**
 * 确认还款: shows the bill of BILL_ID and the card it is paid from, then submits the repayment and
 * opens RepaymentResultActivity with the bill and the returned status.
 */
public class RepaymentConfirmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static so sendHandlerMessage can reach the screen from elsewhere; it is replaced in
     * onCreate, so it points at the most recently created instance.
     */
    private static RepaymentHandler repaymentHandler;

    private View rootView;
    private BillDetailView billDetailView;
    private TextView cardText;
    private Button confirmButton;
    BottomDialog bankCardDialog;
    /**
     * Sent unchecked to both the load and the repay requests; a missing extra sends null.
     */
    String billId;
    BillData bill;
    // Never null: BottomDialog compares every row with its id.
    BindBankInfoData selectedBankCard = new BindBankInfoData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billId = getIntent().getStringExtra("BILL_ID");
        initViews();
        repaymentHandler = new RepaymentHandler(this);
        loadRepayment();
    }

    @Override
    protected View createView(Context context) {
        rootView = View.inflate(context, R.layout.activity_repayment_confirm, null);
        return rootView;
    }

    private void initViews() {
        TitleBarView titleBar = getTitleBar();
        titleBar.setBackgroundColor(getResources().getColor(R.color.theme_color));
        titleBar.setTitleTextColor(getResources().getColor(R.color.title_color_white));
        titleBar.setLeftImage(R.drawable.ic_return);
        titleBar.setTitleText("确认还款");
        titleBar.setOnOptions(new Options() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });

        billDetailView = (BillDetailView) rootView.findViewById(R.id.repayment_confirm_bill);
        cardText = (TextView) rootView.findViewById(R.id.repayment_confirm_card);
        confirmButton = (Button) rootView.findViewById(R.id.repayment_confirm_button);
        cardText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Stays disabled until loadRepayment returns a bill, so repay never runs without one.
        confirmButton.setEnabled(false);

        bankCardDialog = new BottomDialog(this, 0);
        bankCardDialog.setBankCardChoiseCallback(new BottomDialog.BankCardChoiseCallback() {
            @Override
            public void onBankCardChoise(BindBankInfoData cardInfo) {
                onBankCardChosen(cardInfo);
                bankCardDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.repayment_confirm_card:
                requestBankCards();
                break;
            case R.id.repayment_confirm_button:
                // The default card has no id, so confirming before any card is chosen only shows
                // this toast.
                if (TextUtils.isEmpty(selectedBankCard.id)) {
                    toastMessage("请选择还款银行卡");
                } else {
                    repay();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadRepayment();
    }

    /**
     * Null is ignored, so a reply without a card keeps the current selection instead of clearing
     * it.
     */
    final void onBankCardChosen(BindBankInfoData cardInfo) {
        if (cardInfo != null) {
            selectedBankCard = cardInfo;
            // Shows account then bank name, for example "6222 **** 1234 ICBC" when those are the
            // two fields.
            cardText.setText(cardInfo.bankAccount + " " + cardInfo.bankName);
        }
    }

    /**
     * The reply holds the bill and the card proposed for paying it; either may be absent.
     */
    private void loadRepayment() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("billId", billId);
        showProgressDialog();
        new GsonRequest<HttpData<ConfirmRepayment>>("https://app.loanservice.example/v2/apis/bill/confirmRepayment", new TypeToken<HttpData<ConfirmRepayment>>() {
        }.getType())
                .setListener(new HttpListener<HttpData<ConfirmRepayment>>() {
                    @Override
                    public void onResponse(int code, HttpData<ConfirmRepayment> response) {
                        dismissProgressDialog();
                        if (RequestService.isSuccess(code, response)) {
                            setLoadingSuccess();
                            // A success without a bill leaves the button disabled and the card
                            // unchanged.
                            if (response.data != null && response.data.bill != null) {
                                bill = response.data.bill;
                                // Mode 2 of BillDetailView is used only on this screen.
                                billDetailView.showBill(2, bill);
                                confirmButton.setEnabled(true);
                                onBankCardChosen(response.data.bindcard);
                            }
                        } else if (RequestService.isNetworkOrBusy(code, response)) {
                            setLoadingFailure(code, RepaymentConfirmActivity.this);
                        } else {
                            promoteUserRequestError(code, response);
                        }
                    }
                })
                .setTag(getRequestTag())
                .setParams(params)
                .setMethod(Request.Method.POST)
                .send();
    }

    private void requestBankCards() {
        showProgressDialog();
        new GsonRequest<HttpData<BindCards>>("https://api.lending.example/v2/apis/account/bankCards", new TypeToken<HttpData<BindCards>>() {
        }.getType())
                .setListener(new HttpListener<HttpData<BindCards>>() {
                    @Override
                    public void onResponse(int code, HttpData<BindCards> response) {
                        dismissProgressDialog();
                        if (RequestService.isSuccess(code, response)) {
                            // bindData needs the list view that show() creates.
                            bankCardDialog.show();
                            // The current selection is passed so the dialog can mark it.
                            bankCardDialog.bindData(response.data, selectedBankCard);
                        } else {
                            promoteUserRequestError(code, response);
                        }
                    }
                })
                .setTag(getRequestTag())
                .setParams(new ArrayMap<String, String>())
                .setMethod(Request.Method.POST)
                .send();
    }

    private void repay() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("billId", billId);
        // Guaranteed non-empty here by the check in onClick.
        params.put("bindCardId", selectedBankCard.id);
        showProgressDialog();
        new GsonRequest<HttpData<ConfirmPayment>>("https://app.loanservice.example/v2/apis/bill/repay", new TypeToken<HttpData<ConfirmPayment>>() {
        }.getType())
                .setListener(new HttpListener<HttpData<ConfirmPayment>>() {
                    @Override
                    public void onResponse(int code, HttpData<ConfirmPayment> response) {
                        dismissProgressDialog();
                        if (RequestService.isSuccess(code, response)) {
                            Intent intent = new Intent(RepaymentConfirmActivity.this, RepaymentResultActivity.class);
                            // The bill from loadRepayment, not a fresh copy, so the result screen
                            // shows the amounts as they were before paying.
                            intent.putExtra("data", bill);
                            // A missing data object is reported as status 0.
                            intent.putExtra("status", response.data == null ? 0 : response.data.status);
                            startActivity(intent);
                            // Closing this screen means back from the result returns to the screen
                            // before it instead of allowing a second submit.
                            finish();
                        } else {
                            promoteUserRequestError(code, response);
                        }
                    }
                })
                .setTag(getRequestTag())
                .setParams(params)
                .setMethod(Request.Method.POST)
                .send();
    }

    /**
     * Hands a newly bound card (what 0, "data" = BindBankInfoData) to the open screen.
     */
    public static void sendHandlerMessage(int what, Bundle data) {
        // Does nothing when no confirmation screen has been created yet.
        if (repaymentHandler != null) {
            Message msg = repaymentHandler.obtainMessage();
            msg.setData(data);
            msg.what = what;
            repaymentHandler.sendMessage(msg);
        }
    }

    /**
     * Static with a weak reference so queued messages do not keep a closed screen alive.
     */
    static class RepaymentHandler extends Handler {

        private WeakReference<RepaymentConfirmActivity> activityRef;

        RepaymentHandler(RepaymentConfirmActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RepaymentConfirmActivity activity = activityRef.get();
            // Other message codes, and messages arriving after the screen was collected, are
            // dropped.
            if (msg.what == 0 && activity != null) {
                activity.onBankCardChosen((BindBankInfoData) msg.getData().getSerializable("data"));
            }
        }
    }
}
