package com.mivano.bajieloan.ui.activity.trade;

import android.content.Intent;

import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.HttpListener;

class TradeResetPasswordActivity$4$1 implements HttpListener<HttpData<Boolean>> {
    TradeResetPasswordActivity$4$1(final TradeResetPasswordActivity$4 parent) {
        this.parent = parent;
    }

    final TradeResetPasswordActivity$4 parent;

    @Override
    public void onResponse(final int resultCode, final HttpData<Boolean> resultObject) {
        parent.activity.dismissProgressDialog();
        if (RequestService.isSuccess(resultCode, resultObject)) {
            // Only a true result moves on. False or no value leaves the user on this screen with no
            // message.
            if (Boolean.TRUE.equals(resultObject.data)) {
                Intent it = new Intent(parent.activity, TradeSetPasswordActivity.class);
                // Type 1 and the code checked here go to the set-password screen. This screen then
                // finishes, so back does not return to it.
                it.putExtra("type", 1);
                it.putExtra("verify_code", parent.activity.validateCode);
                parent.activity.startActivity(it);
                parent.activity.finish();
            }
        } else {
            parent.activity.promoteUserRequestError(resultCode, resultObject);
        }
    }
}
