package com.mivano.bajieloan.ui.activity.trade;

import android.os.Handler;
import android.os.Message;

import com.mivano.bajieloan.model.trade.BindBankInfoData;

import java.lang.ref.WeakReference;

class TradeCreateActivity$CreateTradeActivityHandler extends Handler
{
  private WeakReference<TradeCreateActivity> activityRef;

  public TradeCreateActivity$CreateTradeActivityHandler(TradeCreateActivity activity)
  {
    this.activityRef = new WeakReference<>(activity);
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 0: // a bank card was chosen
      {
        TradeCreateActivity activity = activityRef.get();
        if (activity != null) {
          BindBankInfoData cardInfo = (BindBankInfoData) msg.getData().getSerializable("data");
          activity.selectedBankCard = cardInfo;
          TradeCreateActivity.access$3400(activity, cardInfo);
        }
        break;
      }
    default:
      break;
    }
  }
}
