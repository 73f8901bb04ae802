package com.mivano.bajieloan.business.bill;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.model.TradeListInfo;

import java.util.List;

/**
 * Gives Gson the runtime type HttpData<List<TradeListInfo>> despite erasure.
 */
class TradeListActivity$3
  extends TypeToken<HttpData<List<TradeListInfo>>>
{
  final TradeListActivity activity;

  TradeListActivity$3(TradeListActivity activity)
  {
    super();
    this.activity = activity;
  }
}
