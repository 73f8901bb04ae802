package com.mivano.bajieloan.business.bill;

import android.content.Intent;
import android.view.View;

import com.mivano.bajieloan.model.TradeListInfo;
import com.mivano.bajieloan.ui.activity.trade.TradeDetailActivity;

class TradeListAdapter$1
  implements View.OnClickListener
{
  final TradeListAdapter adapter;
  final TradeListInfo info;

  TradeListAdapter$1(TradeListAdapter adapter, TradeListInfo info)
  {
    this.adapter = adapter;
    this.info = info;
  }
  
  @Override
  public void onClick(View view)
  {
    // Opens the detail for the item captured at bind time, passing its id as "tradeId". The
    // adapter is built with TradeListActivity as its context.
    Intent intent = new Intent(this.adapter.context, TradeDetailActivity.class);
    intent.putExtra("tradeId", this.info.id);
    this.adapter.context.startActivity(intent);
  }
}
