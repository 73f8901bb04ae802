package com.mivano.bajieloan.ui.activity.trade;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.trade.TradeDetailInfoData;

/**
 * Subclassing TypeToken keeps the generic argument HttpData<TradeDetailInfoData> at runtime for
 * parsing.
 */
class TradeDetailActivity$2 extends TypeToken<HttpData<TradeDetailInfoData>> {
    TradeDetailActivity$2(final TradeDetailActivity activity) {
        this.activity = activity;
    }

    final TradeDetailActivity activity;
}
