package com.mivano.bajieloan.ui.activity.trade;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.R;
import com.mivano.bajieloan.model.trade.GetBackPasswordInit;
import com.mivano.bajieloan.net.volley.GsonRequest;
import com.mivano.bajieloan.ui.activity.BaseActivity;
import com.mivano.bajieloan.ui.view.TitleBarView;
import com.mivano.bajieloan.ui.view.widget.CountDownTextView;

/**
 * 交易密码修改
 */
public class TradeResetPasswordActivity extends BaseActivity implements TextWatcher {
    EditText mobileInput;
    EditText codeInput;
    EditText idCardInput;
    CountDownTextView countDownView;
    /**
     * Enabled or disabled only through updateNextButton.
     */
    private Button nextButton;
    View rootView;

    /**
     * These start empty. mobile is filled from the init response, and all three are read again
     * when Next is tapped.
     */
    String mobile = "";
    String validateCode = "";
    String idCard = "";

    /**
     * Set by the send-code response. Next stays disabled until this is true.
     */
    boolean codeSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads rootView, which only createView assigns; if it is still null, no inputs or
        // listeners are set up.
        initViews(rootView);
        showProgressDialog();
        // Fetches the account's mobile number to fill the disabled mobile field.
        new GsonRequest<HttpData<GetBackPasswordInit>>
                ("https://app.lender.example/v2/apis/account/getBackPasswordInit", new TradeResetPasswordActivity$2(this).getType())
                .setListener(new TradeResetPasswordActivity$1(this)).setTag(getRequestTag()).setMethod(1).send();
    }

    @Override
    protected View createView(Context context) {
        rootView = View.inflate(context, R.layout.activity_trade_reset_password, null);
        return rootView;
    }

    private void initViews(View view) {
        TitleBarView titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setBackgroundColor(getResources().getColor(R.color.theme_color));
            titleBar.setTitleText(R.string.trade_reset_password);
            titleBar.setTitleTextColor(getResources().getColor(R.color.title_color_white));
            titleBar.setLeftImage(R.drawable.ic_return);
            titleBar.setOnOptions(new TradeResetPasswordActivity$3(this));
        }

        if (view != null) {
            countDownView = (CountDownTextView) view.findViewById(R.id.trade_reset_psw_countdown);
            mobileInput = (EditText) view.findViewById(R.id.trade_reset_psw_mobile_tv);
            // The mobile number comes only from the server and cannot be edited.
            mobileInput.setEnabled(false);
            codeInput = (EditText) view.findViewById(R.id.trade_reset_psw_verification_code_et);
            idCardInput = (EditText) view.findViewById(R.id.trade_reset_psw_id_card_et);
            nextButton = (Button) view.findViewById(R.id.trade_reset_psw_next_btn);
            nextButton.setOnClickListener(new TradeResetPasswordActivity$4(this));

            countDownView.setOnClickListener(new TradeResetPasswordActivity$5(this));

            // Only the ID card and code fields are watched, so the mobile field never changes the
            // button.
            idCardInput.addTextChangedListener(this);
            codeInput.addTextChangedListener(this);
        }
    }

    /**
     * Enables Next only after a code was sent and both the ID card and the code are non-blank
     * after trimming. Input of only spaces counts as empty.
     */
    final void updateNextButton() {
        if (codeSent
                && !TextUtils.isEmpty(idCardInput.getText().toString().trim())
                && !TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs on every keystroke in either watched field.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateNextButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
