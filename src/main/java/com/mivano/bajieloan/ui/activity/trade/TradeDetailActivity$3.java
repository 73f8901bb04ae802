package com.mivano.bajieloan.ui.activity.trade;

import com.mivano.bajieloan.ui.view.callback.Options;

class TradeDetailActivity$3 extends Options {
    TradeDetailActivity$3(final TradeDetailActivity activity) {
        this.activity = activity;
    }

    final TradeDetailActivity activity;

    @Override
    public void onLeftClick() {
        // The left title button behaves like the system back key.
        activity.onBackPressed();
    }
}
