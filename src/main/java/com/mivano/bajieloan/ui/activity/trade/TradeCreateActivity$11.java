package com.mivano.bajieloan.ui.activity.trade;

import android.content.Intent;

import com.mivano.bajieloan.ui.view.widget.TipDialog;

class TradeCreateActivity$11 implements TipDialog.SelectListenerInterface {
	final TradeCreateActivity activity;
	final TipDialog tipDialog;
	
	TradeCreateActivity$11(TradeCreateActivity activity, TipDialog tipDialog) {
		this.activity = activity;
		this.tipDialog = tipDialog;
	}
	
	@Override
	public void onConfirm() {
		tipDialog.dismiss();
		Intent intent = new Intent(activity, TradeResetPasswordActivity.class);
		activity.startActivity(intent);
	}
	
	@Override
	public void onCancel() {
		tipDialog.dismiss();
		activity.tradePasswordInput.setText("");
	}
}
