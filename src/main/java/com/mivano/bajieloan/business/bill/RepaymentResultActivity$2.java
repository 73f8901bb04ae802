package com.mivano.bajieloan.business.bill;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.model.HttpData;

/**
 * Anonymous subclass so Gson can read the erased generic type HttpData<BillState>.
 */
class RepaymentResultActivity$2
  extends TypeToken<HttpData<BillState>>
{
  final RepaymentResultActivity activity;

  RepaymentResultActivity$2(RepaymentResultActivity activity)
  {
    super();
    this.activity = activity;
  }
}
