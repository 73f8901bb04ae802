package com.mivano.bajieloan.ui.activity.trade;

import android.view.View;

import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.volley.GsonRequest;

class TradeResetPasswordActivity$5 implements View.OnClickListener {
    TradeResetPasswordActivity$5(final TradeResetPasswordActivity activity) {
        this.activity = activity;
    }

    final TradeResetPasswordActivity activity;

    /**
     * Sends no parameters. Each tap shows the progress dialog until the response arrives.
     */
    @Override
    public void onClick(View v) {
        activity.showProgressDialog();
        new GsonRequest<HttpData<Boolean>>
                ("https://app.lender.example/v2/apis/account/getBackPasswordValidateCode", new TradeResetPasswordActivity$5$2(this).getType())
                .setListener(new TradeResetPasswordActivity$5$1(this)).setTag(activity.getRequestTag()).setMethod(1).send();
    }
}
