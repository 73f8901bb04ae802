package com.mivano.bajieloan.ui.activity.trade;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.model.HttpData;

class TradeCreateActivity$5 extends TypeToken<HttpData<String>> {
	final TradeCreateActivity activity;
	
	TradeCreateActivity$5(TradeCreateActivity activity) {
		this.activity = activity;
	}
}
