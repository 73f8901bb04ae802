/*
 * Shows the credit-card increase item and submits a card for it. The status of itemInfo chooses
 * which of the four panels is visible. The form needs a bank picked in SelectBankActivity, which
 * returns through onActivityResult, and a card number. It posts both and moves to the authing
 * panel when the server answers success. Resubmitting after a refusal returns to the form.
 * selectedBank lives in the fragment rather than in the view, so the choice survives the view
 * being rebuilt.
 */
package com.mivano.bajieloan.business.quickauth.increase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.business.quickauth.data.IncItemInfo;
import com.mivano.bajieloan.business.quickauth.mobile.MobileAuthResult;
import com.mivano.bajieloan.framework.utils.BaiduLocHelper;
import com.mivano.bajieloan.framework.utils.ToastUtil;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.trade.BankInfoData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.mivano.bajieloan.ui.activity.trade.SelectBankActivity;
import com.mivano.bajieloan.ui.fragment.BaseFragment;

import java.io.Serializable;

/**
 * Credit-card increase item: one of four panels by status (0 form, 1 authing, 2 passed, 3
 * refused). The form takes the card's bank, picked from the credit bank list, and the card number.
 */
public class CreditCardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Links the bank picker started in onClick to its result in onActivityResult.
     */
    private static final int REQUEST_SELECT_BANK = 101;

    /**
     * Null when the fragment was created without the "increase_key" argument; setStatus() creates
     * it on the first change.
     */
    private IncItemInfo itemInfo;
    /**
     * Set only from the picker's result, and submitCard() refuses to send while it is null.
     */
    private BankInfoData selectedBank;

    private View enterInfoView, authingView, passedView, refusedView;
    private TextView selectBankText;
    private EditText cardNumEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            Serializable s = args.getSerializable("increase_key");
            if (s != null) {
                // Cast without a check, so the argument must hold an IncItemInfo.
                itemInfo = (IncItemInfo) s;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_card, container, false);
        enterInfoView = view.findViewById(R.id.ll_enter_info);
        authingView = view.findViewById(R.id.ll_authing);
        passedView = view.findViewById(R.id.ll_passed_increase);
        refusedView = view.findViewById(R.id.ll_refuse_increase);
        selectBankText = (TextView) view.findViewById(R.id.tv_select_bank);
        cardNumEdit = (EditText) view.findViewById(R.id.et_card_num);
        // The bank row opens the picker, submit sends the form, and commit-again leaves the
        // refused panel.
        view.findViewById(R.id.rl_bank_card).setOnClickListener(this);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        view.findViewById(R.id.tv_commit_again).setOnClickListener(this);
        // The amount and refuse reason are filled only when itemInfo came with the arguments. An
        // item created locally leaves the layout's own text in place.
        if (itemInfo != null) {
            ((TextView) view.findViewById(R.id.tv_money_increase)).setText("" + itemInfo.getIncreaseMoney());
            ((TextView) view.findViewById(R.id.tv_refuse_reason)).setText(itemInfo.getRefuseReason());
        }
        // Restores the bank name when the view is created again after a bank was already chosen.
        if (selectedBank != null) {
            selectBankText.setText(selectedBank.bankName);
        }
        // Must come after the findViewById calls above, since it sets the visibility of the four
        // panels they found.
        updateStatusView();
        return view;
    }

    /**
     * Without the "increase_key" argument the form is shown.
     */
    final void updateStatusView() {
        // Status 0 shows the form, 1 authing, 2 passed and 3 refused. Any other value hides all
        // four panels.
        int status = itemInfo != null ? itemInfo.getStatus() : 0;
        enterInfoView.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        authingView.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        passedView.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        refusedView.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
    }

    private void setStatus(int status) {
        if (itemInfo == null) {
            itemInfo = new IncItemInfo();
            // A new item is given increase type 6 before its status is set.
            itemInfo.setIncreaseType(6);
        }
        itemInfo.setStatus(status);
        updateStatusView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bank_card:
                Intent intent = new Intent(getActivity(), SelectBankActivity.class);
                // Asks the picker for the credit bank list rather than the plain one.
                intent.putExtra("creditbank", true);
                startActivityForResult(intent, REQUEST_SELECT_BANK);
                break;
            case R.id.tv_submit:
                submitCard();
                break;
            case R.id.tv_commit_again:
                // A refused card may be entered again.
                setStatus(0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled selection keeps the bank chosen before, if any.
        if (requestCode == REQUEST_SELECT_BANK && resultCode == Activity.RESULT_OK && data != null) {
            Serializable s = data.getSerializableExtra("bank_result");
            if (s != null) {
                selectedBank = (BankInfoData) s;
                // The result may arrive while the view is gone; the name is then shown later by
                // onCreateView.
                if (selectBankText != null) {
                    selectBankText.setText(selectedBank.bankName);
                }
            }
        }
    }

    private void submitCard() {
        // Spaces anywhere are removed, so "6222 0000 1111" is sent as "622200001111".
        String cardNo = cardNumEdit.getText().toString().replace(" ", "").trim();
        // Checked before the number, so when both are missing only the bank toast appears.
        if (selectedBank == null) {
            ToastUtil.showToast(getActivity(), "请先选择银行");
            return;
        }
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtil.showToast(getActivity(), "请输入信用卡卡号");
            return;
        }
        // Every path of the listener below dismisses this dialog first.
        showProgressDialog();
        new GsonRequest<HttpData<MobileAuthResult>>("https://app.quickloan.example/v2/apis/risk/quickcredit/reqCreditCard",
                new TypeToken<HttpData<MobileAuthResult>>() {
                }.getType())
                .setMethod(Request.Method.POST)
                .addParam("bankId", String.valueOf(selectedBank.id))
                .addParam("cardNo", cardNo)
                .setTag(getRequestTag())
                .setListener(new HttpListener<HttpData<MobileAuthResult>>() {
                    @Override
                    public void onResponse(int code, HttpData<MobileAuthResult> data) {
                        dismissProgressDialog();
                        if (RequestService.isSuccess(code, data)) {
                            // "success" moves to the authing panel; any other result only shows
                            // the server message.
                            if (data.data != null && "success".equals(data.data.process_type)) {
                                setStatus(1);
                                // Records the current location under scene 12 right after the card
                                // enters authing.
                                BaiduLocHelper.requestLocation(12);
                            } else {
                                ToastUtil.showToast(getActivity(), data.data != null ? data.data.process_msg : data.message);
                            }
                        } else {
                            // Failed codes or data go to the base class's error display, and the
                            // status stays unchanged.
                            showRequestError(code, data);
                        }
                    }
                }).send();
    }
}
