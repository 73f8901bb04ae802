package com.mivano.bajieloan.ui.activity.trade;

import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.HttpListener;

class TradeCreateActivity$8 implements HttpListener<HttpData<Boolean>> {
	final TradeCreateActivity activity;
	
	TradeCreateActivity$8(TradeCreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(int i, HttpData<Boolean> response) {
		activity.dismissProgressDialog();
		
		if (RequestService.isSuccess(i, response)) {
			activity.toastMessage("");
			activity.sendCodeButton.startCountDown();
			activity.bankCardSelectText.setEnabled(false);
			activity.updateSubmitButton();
		} else {
			activity.sendCodeButton.resetCountDown();
			activity.bankCardSelectText.setEnabled(true);
			activity.promoteUserRequestError(i, response);
		}
	}
}
