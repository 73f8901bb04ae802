package com.mivano.bajieloan.ui.activity.trade;

import android.content.Context;

import com.mivano.bajieloan.adapter.CommonAdapter;
import com.mivano.bajieloan.adapter.ViewHolder;
import com.mivano.bajieloan.model.trade.TradeDetailInfoData;
import com.mivano.bajieloan.model.trade.TradeStatus;

import java.util.List;

/**
 * Row adapter for the trade status timeline.
 */
class TradeDetailActivity$4 extends CommonAdapter<TradeStatus> {
    TradeDetailActivity$4(final TradeDetailActivity activity, Context context, List datas, int layoutId, TradeDetailInfoData data) {
        super(context, datas, layoutId);
        this.activity = activity;
        this.tradeDetail = data;
    }

    final TradeDetailActivity activity;

    @Override
    public void convert(ViewHolder holder, int position) {
        // Reads from tradeDetail.tradeStatusList, which is the same list passed to the superclass,
        // and leaves binding to the activity.
        final TradeStatus tradeStatus = tradeDetail.tradeStatusList.get(position);
        activity.bindStatusItem(holder, tradeStatus, position);
    }

    final TradeDetailInfoData tradeDetail;
}
