package com.mivano.bajieloan.ui.activity.trade;

import com.mivano.bajieloan.ui.view.callback.Options;

class TradeCreateActivity$3 extends Options {
	final TradeCreateActivity activity;
	
	TradeCreateActivity$3(TradeCreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick() {
		activity.finish();
	}
}
