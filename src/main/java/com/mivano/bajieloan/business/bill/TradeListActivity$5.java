package com.mivano.bajieloan.business.bill;

import com.mivano.bajieloan.ui.view.widget.ListViewExPull;
import com.mivano.bajieloan.ui.view.widget.ListViewExPull.OnLoadMoreListener;

class TradeListActivity$5
  implements OnLoadMoreListener
{
  final TradeListActivity activity;

  TradeListActivity$5(TradeListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onLoadMore(ListViewExPull listView)
  {
    // Fetches pageNum, which $2 has already advanced past the last full page.
    TradeListActivity.requestTradeList(this.activity, this.activity.pageNum);
  }
}
