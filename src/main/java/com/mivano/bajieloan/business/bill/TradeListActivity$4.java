package com.mivano.bajieloan.business.bill;

import android.widget.ListView;

import com.mivano.bajieloan.support.pulltorefresh.library.PullToRefreshBase;
import com.mivano.bajieloan.support.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class TradeListActivity$4
  implements OnRefreshListener<ListView>
{
  final TradeListActivity activity;

  TradeListActivity$4(TradeListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onRefresh(PullToRefreshBase<ListView> refreshView)
  {
    // Requests the current pageNum, so the list is cleared first only while pageNum is still 1.
    // Otherwise the page is appended.
    TradeListActivity.requestTradeList(this.activity, this.activity.pageNum);
  }
}
