package com.mivano.bajieloan.business.bill;

import com.google.gson.reflect.TypeToken;
import com.mivano.bajieloan.model.HttpData;

/**
 * Captures HttpData<BillData> as a runtime type for Gson, which erasure would otherwise lose.
 */
class RepaymentResultActivity$4
  extends TypeToken<HttpData<BillData>>
{
  final RepaymentResultActivity activity;

  RepaymentResultActivity$4(RepaymentResultActivity activity)
  {
    super();
    this.activity = activity;
  }
}
