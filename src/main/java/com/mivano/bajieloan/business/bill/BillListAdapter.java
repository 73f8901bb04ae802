/*
 * Turns BillData items into repaid-bill rows and opens a detail screen when a row is tapped.
 * getView inflates or reuses a row, binds its views through a ButterKnife ViewHolder stored as the
 * row's tag, and writes the principal, amount and pay date. It also records the row's position in
 * the holder. The adapter itself is the click listener for every row, and onClick reads that
 * position back from the tag to find the bill.
 */
package com.mivano.bajieloan.business.bill;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.framework.utils.CommonUtils;
import com.mivano.bajieloan.ui.view.base.BaseGroupAdapter;

public class BillListAdapter extends BaseGroupAdapter<BillData> implements View.OnClickListener {

    public BillListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // The clicked row's tag is its ViewHolder, whose position was set on the last getView for
        // that row, so a recycled row opens the bill it currently shows.
        ViewHolder holder = (ViewHolder) v.getTag();
        Intent intent = new Intent(context, BillDetailActivity.class);
        // BILL_TYPE is always 1 here, and the selected BillData itself travels as BILL_DATA.
        intent.putExtra("BILL_TYPE", 1);
        intent.putExtra("BILL_DATA", getItem(holder.position));
        context.startActivity(intent);
    }

    public static class ViewHolder {

        @Bind(R.id.repaid_bill_repayment_count)
        TextView repaidBillRepaymentCount;

        @Bind(R.id.repaid_bill_loan_count)
        TextView repaidBillLoanCount;

        @Bind(R.id.repaid_bill_repayment_date)
        TextView repaidBillRepaymentDate;

        @Bind(R.id.repaid_bill_bottom_divider)
        View repaidBillBottomDivider;

        int position;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_repaid_bill_list_view, null);
            ButterKnife.bind(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        bindItem(getItem(position), holder, position);
        // The position is stored on every call because the holder belongs to a recycled row.
        holder.position = position;
        view.setOnClickListener(this);
        return view;
    }

    private void bindItem(BillData item, ViewHolder holder, int position) {
        if (item != null) {
            holder.repaidBillLoanCount.setText("借款" + CommonUtils.formatAmount(item.principalAmount));
            holder.repaidBillRepaymentCount.setText("￥" + CommonUtils.formatAmount(item.amount));
            holder.repaidBillRepaymentDate.setText(item.realPayDate + " " + "还款");
            // Only the last row hides its divider: with 5 items, position 4 gets GONE and
            // positions 0 to 3 get VISIBLE. A null item skips all of this and leaves the row's
            // previous content.
            holder.repaidBillBottomDivider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        }
    }
}
