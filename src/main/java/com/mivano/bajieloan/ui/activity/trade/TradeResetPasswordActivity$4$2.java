package com.mivano.bajieloan.ui.activity.trade;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.model.HttpData;

/**
 * Keeps HttpData<Boolean> at runtime for parsing the code check result.
 */
class TradeResetPasswordActivity$4$2 extends TypeToken<HttpData<Boolean>> {
    TradeResetPasswordActivity$4$2(final TradeResetPasswordActivity$4 parent) {
        this.parent = parent;
    }

    final TradeResetPasswordActivity$4 parent;
}
