package com.mivano.bajieloan.ui.activity.trade;

import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.trade.TradeDetailInfoData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.HttpListener;

/**
 * Handles the trade detail response for the activity.
 */
class TradeDetailActivity$1
        implements HttpListener<HttpData<TradeDetailInfoData>> {
    TradeDetailActivity$1(final TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final int resultCode, final HttpData<TradeDetailInfoData> resultObject) {
        // The dialog is dismissed first, on every outcome.
        activity.dismissProgressDialog();
        if (RequestService.isSuccess(resultCode, resultObject)) {
            activity.showTradeDetail(resultObject.data);
        } else {
            activity.promoteUserRequestError(resultCode, resultObject);
        }

        // This is checked separately from success. A business error that is not network or busy
        // still reports loading success.
        if (RequestService.isNetworkOrBusy(resultCode, resultObject)) {
            activity.setLoadingFailure(resultCode, activity);
        } else {
            activity.setLoadingSuccess();
        }
    }

    final TradeDetailActivity activity;
}
