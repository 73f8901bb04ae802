/*
 * Turns TradeListInfo records into rows of the trade list and opens a record's detail screen from
 * its row button. getView reuses recycled rows through a ViewHolder kept in the row's tag, and
 * bindItem fills in the texts. Each call also attaches a new DetailClickListener bound to the
 * record at that position, so a recycled row opens the record it now shows.
 */
package com.mivano.bajieloan.business.bill;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.framework.utils.CommonUtils;
import com.mivano.bajieloan.model.TradeListInfo;
import com.mivano.bajieloan.ui.activity.trade.TradeDetailActivity;
import com.mivano.bajieloan.ui.view.base.BaseGroupAdapter;

public class TradeListAdapter
  extends BaseGroupAdapter<TradeListInfo>
{
  public TradeListAdapter(Context context)
  {
    super(context);
  }
  
  /**
   * A null item leaves the previous texts in place. Concatenation with "" turns null fields into
   * the text "null". The type label is the same for every record, and the icon is not set here.
   */
  private void bindItem(TradeListInfo info, ViewHolder holder)
  {
    if (info == null) {
      return;
    }
    holder.idText.setText("" + info.id);
    holder.typeText.setText("极速借款");
    holder.statusText.setText("" + info.statusMsg);
    holder.amountText.setText("￥" + CommonUtils.formatAmount(info.amount));
    // The creation date is inserted into the time_years_2 format string.
    String date = String.format(this.context.getString(R.string.time_years_2), new Object[] { "" + info.createDate });
    holder.dateText.setText(date);
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    // The first use of a row inflates it and caches every child in the holder, so later reuse
    // skips findViewById.
    if (convertView == null)
    {
      holder = new ViewHolder(this);
      convertView = View.inflate(this.context, R.layout.item_list_trade, null);
      holder.idText = ((TextView)convertView.findViewById(R.id.text_trade_id));
      holder.icon = ((ImageView)convertView.findViewById(R.id.img_trade_type));
      holder.statusText = ((TextView)convertView.findViewById(R.id.text_trade_status));
      holder.typeText = ((TextView)convertView.findViewById(R.id.text_trade_borrow_type));
      holder.amountText = ((TextView)convertView.findViewById(R.id.text_trade_amount));
      holder.dateText = ((TextView)convertView.findViewById(R.id.text_trade_date));
      holder.detailButton = ((Button)convertView.findViewById(R.id.button_trade_detail));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }
    TradeListInfo item = getItem(position);
    bindItem(item, holder);
    // Replaced on every bind, so a recycled row never keeps the listener of its earlier record.
    holder.detailButton.setOnClickListener(new DetailClickListener(this, item));
    return convertView;
  }

  /**
   * Opens TradeDetailActivity from the adapter's context, with the record's id as the "tradeId"
   * extra.
   */
  static class DetailClickListener
    implements View.OnClickListener
  {
    final TradeListAdapter adapter;
    final TradeListInfo info;

    DetailClickListener(TradeListAdapter adapter, TradeListInfo info)
    {
      this.adapter = adapter;
      this.info = info;
    }

    @Override
    public void onClick(View view)
    {
      Intent intent = new Intent(this.adapter.context, TradeDetailActivity.class);
      intent.putExtra("tradeId", this.info.id);
      this.adapter.context.startActivity(intent);
    }
  }

  /**
   * Caches a row's child views so they are looked up once per inflated row.
   */
  static class ViewHolder
  {
    public TextView idText;
    public TextView statusText;
    public ImageView icon;
    public TextView typeText;
    public TextView amountText;
    public TextView dateText;
    public Button detailButton;
    final TradeListAdapter adapter;

    ViewHolder(TradeListAdapter adapter)
    {
      this.adapter = adapter;
    }
  }
}
