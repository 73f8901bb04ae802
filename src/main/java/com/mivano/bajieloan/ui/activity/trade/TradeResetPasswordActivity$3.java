package com.mivano.bajieloan.ui.activity.trade;

import com.mivano.bajieloan.ui.view.callback.Options;

class TradeResetPasswordActivity$3 extends Options {
    TradeResetPasswordActivity$3(final TradeResetPasswordActivity activity) {
        this.activity = activity;
    }

    final TradeResetPasswordActivity activity;

    @Override
    public void onLeftClick() {
        // Closes this screen directly instead of going through back-press handling.
        activity.finish();
    }
}
