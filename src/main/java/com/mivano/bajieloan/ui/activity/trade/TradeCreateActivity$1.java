package com.mivano.bajieloan.ui.activity.trade;

import android.content.Intent;
import android.text.TextUtils;

import com.mivano.bajieloan.business.bill.TradeResultActivity;
import com.mivano.bajieloan.framework.utils.BaiduLocHelper;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.trade.TradeData;
import com.mivano.bajieloan.net.volley.HttpListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class TradeCreateActivity$1 implements HttpListener<HttpData<HashMap<String, String>>> {
	final TradeCreateActivity activity;
	final TradeData tradeData;
	
	TradeCreateActivity$1(TradeCreateActivity activity, TradeData tradeData) {
		this.activity = activity;
		this.tradeData = tradeData;
	}
	
	@Override
	public void onResponse(int i, HttpData<HashMap<String, String>> response) {
		activity.dismissProgressDialog();
		
		if (response != null) {
			if ((response.code == 0) || (response.code == 200)) {
				MobclickAgent.onEvent(activity, "trade_button_tradedone");
				
				String tradeId = response.data.get("tradeId");
				if (!TextUtils.isEmpty(tradeId)) {
					Intent intent = new Intent(activity,
							TradeResultActivity.class);
					intent.putExtra("data", tradeData);
					intent.putExtra("tradeId", tradeId);
					intent.putExtra("is_from_create", true);
					activity.startActivity(intent);
					activity.finish();

					BaiduLocHelper.requestLocation(2);
				}
			} else {
				TradeCreateActivity.access$3100(activity, response.code, response.message);
			}
		} else {
			activity.promoteUserRequestError(i, response);
		}
	}
}
