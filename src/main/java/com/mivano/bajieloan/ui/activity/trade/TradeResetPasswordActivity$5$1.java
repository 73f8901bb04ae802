package com.mivano.bajieloan.ui.activity.trade;

import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.HttpListener;

class TradeResetPasswordActivity$5$1 implements HttpListener<HttpData<Boolean>> {
    TradeResetPasswordActivity$5$1(final TradeResetPasswordActivity$5 parent) {
        this.parent = parent;
    }

    final TradeResetPasswordActivity$5 parent;

    @Override
    public void onResponse(final int resultCode, final HttpData<Boolean> resultObject) {
        parent.activity.dismissProgressDialog();;
        if (RequestService.isSuccess(resultCode, resultObject)) {
            // The countdown starts only after the server accepts the send.
            parent.activity.countDownView.startCountDown();
            parent.activity.toastMessage("验证码已发送");
            parent.activity.codeSent = true;
            // Rechecks the button so inputs typed before the code arrived enable Next at once.
            parent.activity.updateNextButton();
        }else{
            // A failed send clears codeSent, which disables Next.
            parent.activity.codeSent = false;
            parent.activity.updateNextButton();
            parent.activity.promoteUserRequestError(resultCode, resultObject);
        }
    }
}
