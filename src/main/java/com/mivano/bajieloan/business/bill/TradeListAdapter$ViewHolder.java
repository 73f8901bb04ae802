package com.mivano.bajieloan.business.bill;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's child views. They are filled once in getView and reused through the row's tag.
 */
class TradeListAdapter$ViewHolder
{
  public TextView idText;
  public TextView statusText;
  public ImageView icon;
  public TextView typeText;
  public TextView amountText;
  public TextView dateText;
  public Button detailButton;
  final TradeListAdapter adapter;

  TradeListAdapter$ViewHolder(TradeListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
