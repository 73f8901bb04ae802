package com.mivano.bajieloan.ui.activity.trade;

import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.trade.GetBackPasswordInit;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.HttpListener;

class TradeResetPasswordActivity$1 implements
        HttpListener<HttpData<GetBackPasswordInit>> {
    TradeResetPasswordActivity$1(final TradeResetPasswordActivity activity) {
        this.activity = activity;
    }

    final TradeResetPasswordActivity activity;

    @Override
    public void onResponse(final int resultCode, final HttpData<GetBackPasswordInit> resultObject) {
        // The dialog is dismissed on every outcome.
        activity.dismissProgressDialog();
        // A success with null data leaves mobile and the field unchanged.
        if (RequestService.isSuccess(resultCode, resultObject)) {
            if (resultObject.data != null) {
                // Stored on the activity and also shown in the disabled field.
                activity.mobile = resultObject.data.mobile;
                activity.mobileInput.setText(resultObject.data.mobile);
            }
        } else {
            activity.promoteUserRequestError(resultCode, resultObject);
        }
    }
}
