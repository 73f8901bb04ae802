package com.mivano.bajieloan.business.bill;

import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.TradeListInfo;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.HttpListener;

import java.util.List;

class TradeListActivity$2
  implements HttpListener<HttpData<List<TradeListInfo>>>
{
  final TradeListActivity activity;

  TradeListActivity$2(TradeListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onResponse(int code, HttpData<List<TradeListInfo>> response)
  {
    this.activity.dismissProgressDialog();
    if (RequestService.isSuccess(code, response))
    {
      this.activity.setLoadingSuccess();
      List<TradeListInfo> items = response.data;
      int count;
      // Null data counts as an empty page.
      if (items == null) {
        count = 0;
      } else {
        count = items.size();
      }
      // A full page of 15 advances pageNum for the next load-more. A shorter or empty page is
      // treated as the last one and finishes loading.
      if (count > 0)
      {
        this.activity.tradeList.addAll(items);
        this.activity.adapter.setItems(this.activity.tradeList);
        if (count < 15)
        {
          this.activity.onLoadFinished();
          this.activity.updateLoadMoreState();
        }
        else
        {
          this.activity.pageNum += 1;
        }
      }
      else
      {
        this.activity.onLoadFinished();
        this.activity.updateLoadMoreState();
      }
    }
    else
    {
      // Only network or busy failures switch to the failure state. Other errors still mark loading
      // as done.
      if (RequestService.isNetworkOrBusy(code, response)) {
        this.activity.setLoadingFailure(code, this.activity);
      } else {
        this.activity.setLoadingSuccess();
      }
      // Response code 6010 skips the error prompt. A null response still shows it.
      if ((response == null) || (response.code != 6010)) {
        this.activity.promoteUserRequestError(code, response);
      }
    }
    // Runs on every path, success or failure.
    this.activity.onLoadFinished();
  }
}
