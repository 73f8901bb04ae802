package com.mivano.bajieloan.ui.activity.trade;

import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.HttpListener;

class TradeCreateActivity$4 implements HttpListener<HttpData<String>> {
	final TradeCreateActivity activity;
	
	TradeCreateActivity$4(TradeCreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(int i, HttpData<String> response) {
		activity.dismissProgressDialog();
		
		if (RequestService.isSuccess(i, response)) {
			if (response.data != null) {
				String msg = response.data;
				activity.openWebPage("", null, msg);
			}
		} else {
			activity.promoteUserRequestError(i, response);
		}
	}
}
