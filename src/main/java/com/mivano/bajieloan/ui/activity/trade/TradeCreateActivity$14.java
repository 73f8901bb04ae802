package com.mivano.bajieloan.ui.activity.trade;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.trade.BindCards;

class TradeCreateActivity$14 extends TypeToken<HttpData<BindCards>> {
	final TradeCreateActivity activity;
	
	TradeCreateActivity$14(TradeCreateActivity activity) {
		this.activity = activity;
	}
}
