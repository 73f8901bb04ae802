package com.mivano.bajieloan.ui.activity.trade;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.model.HttpData;

import java.util.HashMap;

class TradeCreateActivity$2 extends TypeToken<HttpData<HashMap<String, String>>> {
	final TradeCreateActivity activity;
	
	TradeCreateActivity$2(TradeCreateActivity activity) {
		this.activity = activity;
	}
}
