package com.mivano.bajieloan.business.bill;

import com.mivano.bajieloan.ui.view.callback.Options;

class TradeListActivity$1
  extends Options
{
  final TradeListActivity activity;

  TradeListActivity$1(TradeListActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  /**
   * The left title-bar action behaves like the system back key.
   */
  @Override
  public void onLeftClick()
  {
    this.activity.onBackPressed();
  }
}
