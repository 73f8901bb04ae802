package com.mivano.bajieloan.business.bill;

import android.content.Intent;

import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.HttpListener;

class RepaymentResultActivity$3
  implements HttpListener<HttpData<BillData>>
{
  final RepaymentResultActivity activity;
  final Intent intent;

  RepaymentResultActivity$3(RepaymentResultActivity activity, Intent intent)
  {
    this.activity = activity;
    this.intent = intent;
  }
  
  /**
   * Reuses the caller's intent and opens the detail with BILL_TYPE 1 plus the fetched bill. The
   * 320 path instead sends BILL_TYPE 0 with no data. Null data opens nothing and shows no error.
   */
  @Override
  public void onResponse(int code, HttpData<BillData> response)
  {
	  this.activity.dismissProgressDialog();
    if (RequestService.isSuccess(code, response))
    {
      BillData bill = response.data;
      if (bill != null)
      {
        this.intent.setClass(this.activity, BillDetailActivity.class);
        this.intent.putExtra("BILL_TYPE", 1);
        this.intent.putExtra("BILL_DATA", bill);
        this.activity.startActivity(this.intent);
        this.activity.finish();
      }
    }else{
		this.activity.promoteUserRequestError(code, response);	
	}
  }
}
