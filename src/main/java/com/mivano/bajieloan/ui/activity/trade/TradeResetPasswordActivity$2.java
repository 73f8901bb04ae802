package com.mivano.bajieloan.ui.activity.trade;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.trade.GetBackPasswordInit;

/**
 * Subclassing TypeToken keeps the generic argument HttpData<GetBackPasswordInit> at runtime for
 * parsing.
 */
class TradeResetPasswordActivity$2 extends TypeToken<HttpData<GetBackPasswordInit>> {
    TradeResetPasswordActivity$2(final TradeResetPasswordActivity activity) {
        this.activity = activity;
    }

    final TradeResetPasswordActivity activity;
}
