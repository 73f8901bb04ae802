package com.mivano.bajieloan.business.bill;

import com.mivano.bajieloan.model.HttpData;
import com.mivano.bajieloan.net.utils.RequestService;
import com.mivano.bajieloan.net.volley.HttpListener;

class RepaymentResultActivity$1
  implements HttpListener<HttpData<BillState>>
{
  final RepaymentResultActivity activity;

  RepaymentResultActivity$1(RepaymentResultActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Dismisses the dialog first in every case. A success with null data changes nothing and shows
   * no error. Otherwise status is replaced and the view redrawn.
   */
  @Override
  public void onResponse(int code, HttpData<BillState> response)
  {
    this.activity.dismissProgressDialog();
    if (RequestService.isSuccess(code, response))
    {
      BillState state = response.data;
      if (state != null)
      {
        this.activity.status = state.status;
        this.activity.refreshResultView();
      }
    }else{
		this.activity.promoteUserRequestError(code, response);	
	}
  }
}
