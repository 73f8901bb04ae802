package com.mivano.bajieloan.ui.activity.trade;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.model.HttpData;

/**
 * Keeps HttpData<Boolean> at runtime for parsing the send-code result.
 */
class TradeResetPasswordActivity$5$2 extends TypeToken<HttpData<Boolean>> {
    TradeResetPasswordActivity$5$2(final TradeResetPasswordActivity$5 parent) {
        this.parent = parent;
    }

    final TradeResetPasswordActivity$5 parent;
}
