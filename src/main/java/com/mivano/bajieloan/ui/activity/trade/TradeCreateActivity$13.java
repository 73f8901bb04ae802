package com.mivano.bajieloan.ui.activity.trade;

import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.trade.BindCards;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.HttpListener;

class TradeCreateActivity$13 implements HttpListener<HttpData<BindCards>> {
	final TradeCreateActivity activity;
	
	TradeCreateActivity$13(TradeCreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(int i, HttpData<BindCards> response) {
		activity.dismissProgressDialog();
		if (RequestService.isSuccess(i, response)) {
			activity.setBindCards(response.data);
			activity.bankCardDialog.show();
			activity.bankCardDialog.bindData(activity.bindCards, activity.selectedBankCard);
		} else {
			activity.promoteUserRequestError(i, response);
		}
	}
}
