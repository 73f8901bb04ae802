package com.mivano.bajieloan.ui.activity.trade;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.model.HttpData;

class TradeCreateActivity$9 extends TypeToken<HttpData<Boolean>> {
	final TradeCreateActivity activity;
	
	TradeCreateActivity$9(TradeCreateActivity activity) {
		this.activity = activity;
	}
}
