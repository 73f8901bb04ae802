/*
 * A vertical LinearLayout that inflates a bill-detail layout into itself, binds its child views
 * through ButterKnife and fills them from one BillData. Each constructor funnels into initView, so
 * the fields are bound before any caller can reach showBill. showBill writes the status, formatted
 * amount and date, and gives each of the two grids its own BillDetailAdapter over a list of
 * name/value items. It then uses the flag to pick which titles and sections are shown. Each
 * adapter row inflates a small item layout and reuses it through a ViewHolder stored as the row's
 * tag.
 */
package com.mivano.bajieloan.business.bill;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.framework.utils.CommonUtils;

import java.util.ArrayList;

public class BillDetailView extends LinearLayout {

    @Bind(R.id.bill_detail_total_amount_title)
    TextView billDetailTotalAmountTitle;

    @Bind(R.id.bill_detail_status)
    TextView billDetailStatus;

    @Bind(R.id.bill_detail_total_amount_unit)
    TextView billDetailTotalAmountUnit;

    @Bind(R.id.bill_detail_total_amount)
    TextView billDetailTotalAmount;

    @Bind(R.id.bill_detail_total_amount_container)
    LinearLayout billDetailTotalAmountContainer;

    @Bind(R.id.bill_detail_repayment_time)
    TextView billDetailRepaymentTime;

    @Bind(R.id.bill_detail_grid)
    GridView billDetailGrid;

    @Bind(R.id.bill_other_detail_grid)
    GridView billOtherDetailGrid;

    @Bind(R.id.bill_detail_repayment_time_container)
    LinearLayout billDetailRepaymentTimeContainer;

    @Bind(R.id.bill_detail_repayment_detail_divider_title)
    TextView billDetailRepaymentDetailDividerTitle;

    @Bind(R.id.bill_detail_other_info_container)
    LinearLayout billDetailOtherInfoContainer;

    @Bind(R.id.bill_detail_repayment_time_title)
    TextView billDetailRepaymentTimeTitle;

    public BillDetailView(Context context) {
        super(context);
        initView(context);
    }

    public BillDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BillDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Order matters here. The layout must be inflated into this view before ButterKnife.bind,
     * because binding looks the ids up among the children just added. Orientation is set first so
     * the inflated children stack vertically.
     */
    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.view_bill_detail, this);
        ButterKnife.bind(this);
    }

    /**
     * The common fields are written before the switch, and some are overwritten inside it: the
     * repayment time first gets repayEndDate, and flag 1 then replaces it with the real pay date
     * and time. Every branch sets the visibility of the same five views, so reusing this view with
     * another flag leaves no stale visibility behind.
     */
    public void showBill(int flag, BillData data) {
        billDetailStatus.setText(data.statusName);
        billDetailTotalAmount.setText(CommonUtils.formatAmount(data.amount));
        billDetailRepaymentTime.setText(data.repayEndDate);
        // New adapters are created on each call, so calling showBill again replaces the grid
        // contents rather than appending to them.
        billDetailGrid.setAdapter(new BillDetailAdapter(data.getBillDetails()));
        billOtherDetailGrid.setAdapter(new BillDetailAdapter(data.getOtherBillDataItems()));

        switch (flag) {
            // Flag 1 shows the already-repaid total title and the actual repayment moment:
            // realPayDate and realPayTime joined with a single space.
            case 1:
                billDetailStatus.setVisibility(View.VISIBLE);
                billDetailTotalAmountTitle.setText("已还总额（元）");
                billDetailRepaymentTimeContainer.setVisibility(View.VISIBLE);
                billDetailRepaymentTimeTitle.setText("还款时间");
                billDetailRepaymentTime.setText(data.realPayDate + " " + data.realPayTime);
                billDetailRepaymentDetailDividerTitle.setVisibility(View.VISIBLE);
                billDetailOtherInfoContainer.setVisibility(View.VISIBLE);
                billOtherDetailGrid.setVisibility(View.VISIBLE);
                break;
            // Flag 2 hides the status, the repayment time row, the divider title and the whole
            // other-info section with its grid. Only the total amount and the main detail grid
            // remain.
            case 2:
                billDetailStatus.setVisibility(View.GONE);
                billDetailTotalAmountTitle.setText("还款总金额（元）");
                billDetailRepaymentTimeContainer.setVisibility(View.GONE);
                billDetailRepaymentDetailDividerTitle.setVisibility(View.GONE);
                billDetailOtherInfoContainer.setVisibility(View.GONE);
                billOtherDetailGrid.setVisibility(View.GONE);
                break;
            // Any other flag, including 0, shows the amount-due title and sets the time row back
            // to repayEndDate under the due-date title.
            default:
                billDetailStatus.setVisibility(View.VISIBLE);
                billDetailTotalAmountTitle.setText("应还总额（元）");
                billDetailRepaymentTimeContainer.setVisibility(View.VISIBLE);
                billDetailRepaymentTimeTitle.setText("到期还款日");
                billDetailRepaymentTime.setText(data.repayEndDate);
                billDetailRepaymentDetailDividerTitle.setVisibility(View.VISIBLE);
                billDetailOtherInfoContainer.setVisibility(View.VISIBLE);
                billOtherDetailGrid.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Feeds BillDataItem rows to a GridView; getCount treats a null list as empty.
     */
    private class BillDetailAdapter extends BaseAdapter {

        private ArrayList<BillData.BillDataItem> items;

        /**
         * The raw ArrayList parameter goes into the typed field unchecked. Its elements are cast
         * to BillDataItem only when read, in getView.
         */
        public BillDetailAdapter(ArrayList items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public BillData.BillDataItem getBillDataItem(int position) {
            // Only a null list yields null here; an index outside the list throws from
            // ArrayList.get.
            return items == null ? null : items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getBillDataItem(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled convertView already carries its ViewHolder as its tag, so the two
            // TextViews are looked up only when a row is first inflated.
            if (convertView == null) {
                // The row is inflated with no parent, using the context of the enclosing
                // BillDetailView.
                convertView = View.inflate(getContext(), R.layout.item_bill_detail, null);
                holder = new ViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.item_bill_detail_name_text);
                holder.valueText = (TextView) convertView.findViewById(R.id.item_bill_detail_value_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // itemName and itemValue are shown as they are, with no formatting.
            BillData.BillDataItem item = getBillDataItem(position);
            holder.nameText.setText(item.itemName);
            holder.valueText.setText(item.itemValue);
            return convertView;
        }

        /**
         * Caches the two text views of one row so that findViewById runs once per inflated row.
         */
        private class ViewHolder {
            public TextView nameText;
            public TextView valueText;
        }
    }
}
