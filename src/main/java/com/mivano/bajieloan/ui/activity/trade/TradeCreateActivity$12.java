package com.mivano.bajieloan.ui.activity.trade;

import com.mivano.bajieloan.model.trade.BindBankInfoData;
import com.mivano.bajieloan.ui.dialog.BottomDialog;

class TradeCreateActivity$12 implements BottomDialog.BankCardChoiseCallback {
	final TradeCreateActivity activity;
	
	TradeCreateActivity$12(TradeCreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onBankCardChoise(BindBankInfoData cardInfo) {
		activity.selectedBankCard = cardInfo;
		TradeCreateActivity.access$3400(activity, activity.selectedBankCard);
	}
}
