package com.mivano.bajieloan.business.bill;

import android.content.Intent;
import android.view.View;

import com.mivano.bajieloan.ui.activity.home.HomeActivity;
import com.umeng.analytics.MobclickAgent;

class RepaymentResultActivity$ButtonClick
  implements View.OnClickListener
{
  final RepaymentResultActivity activity;

  RepaymentResultActivity$ButtonClick(RepaymentResultActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case 2131558956: 
    {
      // The analytics event fires only for failure states, meaning any status other than 320 and
      // 330.
      if ((this.activity.status != 330) && (this.activity.status != 320)) {
        MobclickAgent.onEvent(this.activity, "huankuan_a2");
      }
      HomeActivity.sendHandlerMessage(-1);
      Intent intent = new Intent(this.activity, HomeActivity.class);
      // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
      intent.setFlags(603979776);
      // With these flags, an existing HomeActivity comes forward and everything above it in the
      // task, this screen included, is finished. This branch does not call finish itself.
      this.activity.startActivity(intent);
      break;
    }
    case 2131558957: 
    {
      Intent intent = new Intent();
      // For 330 the detail screen opens only once the request answers, and $3 finishes then (a
      // finish here would cancel the request); the other two paths open their screen at once.
      if (this.activity.status == 330)
      {
        this.activity.showProgressDialog();
        this.activity.requestBillDetails(this.activity.billId, intent);
      }
      else if (this.activity.status == 320)
      {
        intent.setClass(this.activity, BillDetailActivity.class);
        intent.putExtra("BILL_TYPE", 0);
        this.activity.startActivity(intent);
      }
      else
      {
        MobclickAgent.onEvent(this.activity, "huankuan_a1");
        intent.setClass(this.activity, RepaymentConfirmActivity.class);
        intent.putExtra("BILL_ID", this.activity.billId);
        this.activity.startActivity(intent);
      }
      if (this.activity.status != 330) {
        this.activity.finish();
      }
      break;
    }
    default: 
      break;
    }
  }
}
