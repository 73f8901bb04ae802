/*
 * Fills each row of a coupon list from CouponInfo items and handles two kinds of tap on a row.
 * couponType is fixed at construction and chooses the look: types 1 and 2, and invalid items under
 * type 3, are drawn grey with an expired stamp, a used stamp or no stamp. Other rows get normal
 * colours and an arrow that folds the rules text open or shut. Open rows are tracked by position
 * in selectedItems, and a tap on the arrow flips that entry and redraws every row through getView
 * and bindItem. Under type 3, a tap on the row body passes the coupon's code and remission money
 * to the fragment.
 */
package com.mivano.bajieloan.business.coupon;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mivano.bajieloan.R;
import com.mivano.bajieloan.framework.utils.CommonUtils;
import com.mivano.bajieloan.ui.view.base.BaseGroupAdapter;

public class CouponListAdapter extends BaseGroupAdapter<CouponInfo> implements View.OnClickListener {

    /**
     * bindItem tests the values 1, 2 and 3; any other value takes the enabled look but gets no
     * row-body click.
     */
    private int couponType;
    /**
     * An entry exists only while a row is open, because closing deletes it. get(position)
     * therefore returns false both for rows never opened and for rows that were closed.
     */
    private SparseBooleanArray selectedItems;
    /**
     * The colours are resolved once here so that bindItem can recolour reused rows without a
     * resource lookup on each bind.
     */
    private int disabledTextColor;
    private int subTextColor;
    private int titleTextColor;
    private int priceTextColor;
    private CouponFragment fragment;

    public CouponListAdapter(Context context, int couponType, CouponFragment fragment) {
        super(context);
        this.fragment = fragment;
        selectedItems = new SparseBooleanArray();
        this.couponType = couponType;
        disabledTextColor = context.getResources().getColor(R.color.deep_title);
        subTextColor = context.getResources().getColor(R.color.sub_title_gray);
        titleTextColor = context.getResources().getColor(R.color.title_gray);
        priceTextColor = context.getResources().getColor(R.color.red_E13D29);
    }

    /**
     * Tells the two click sources apart by view class: the arrow is an ImageView and the row body
     * a RelativeLayout, and bindItem tags both with their position. Example: the first tap on the
     * arrow of row 4 stores 4→true and the redraw shows the rules; a second tap deletes 4 and the
     * rules fold shut.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof ImageView) {
            int position = (int) v.getTag();
            if(selectedItems.get(position)) {
                selectedItems.delete(position);
            } else {
                selectedItems.put(position, true);
            }
            // Redraws all rows, since the arrow image and the rules visibility are only worked out
            // in bindItem.
            notifyDataSetChanged();
        } else if (v instanceof RelativeLayout) {
            int position = (int) v.getTag();
            // Only rows in a type 3 list carry this listener, so this branch runs only in the
            // selector list.
            fragment.returnSelectedCoupon(getItem(position).couponCode, getItem(position).remissionMoney);
        }
    }

    /**
     * A reused convertView brings its holder in its tag, so only a new row pays for inflation and
     * view lookup.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(this);
            // With a null parent, the root layout params from the XML are not applied to the row.
            convertView = View.inflate(context, R.layout.view_coupon_list_item, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A reused row still shows the previous item's state, so bindItem has to reset colours,
        // images, visibility and listeners on whichever branch it takes.
        bindItem(getItem(position), holder, position);

        return convertView;
    }

    /**
     * A null item leaves the row's views as they already are.
     */
    private void bindItem(CouponInfo couponInfo, ViewHolder holder, int position) {
        if (couponInfo != null) {
            holder.couponItemType.setText(couponInfo.typeName);
            holder.couponItemCondition.setText(couponInfo.moneyDescribe);
            holder.couponItemValidationDate.setText(couponInfo.endTime);
            holder.couponItemPrice.setText(CommonUtils.formatMoney(couponInfo.money));
            // Types 1 and 2, and invalid coupons of type 3, are shown greyed out
            if (couponType == 1
                    || couponType == 2
                    || (couponType == 3 && (!couponInfo.isValid()))) {
                // Dropping the position keeps a row that was opened earlier from coming back open
                // if an enabled item later lands at the same position.
                selectedItems.delete(position);
                holder.couponItemRulesContainer.setVisibility(View.GONE);
                holder.couponItemMore.setVisibility(View.GONE);
                holder.couponItemType.setTextColor(disabledTextColor);
                holder.couponItemCondition.setTextColor(disabledTextColor);
                holder.couponItemValidationDate.setTextColor(disabledTextColor);
                holder.couponItemPrice.setTextColor(disabledTextColor);
                holder.couponItemPriceUnit.setTextColor(disabledTextColor);
                holder.couponLogoWaterprint.setImageResource(R.mipmap.coupon_disabled_icon);
                holder.couponItemUsedExpired.setVisibility(View.VISIBLE);
                // The stamp depends only on couponType: type 1 shows the expired image, type 2 the
                // used image, and an invalid type 3 row shows none.
                if (couponType == 1) {
                    holder.couponItemUsedExpired.setImageResource(R.mipmap.coupon_expired_icon);
                } else if (couponType == 2) {
                    holder.couponItemUsedExpired.setImageResource(R.mipmap.coupon_used_icon);
                } else {
                    holder.couponItemUsedExpired.setVisibility(View.GONE);
                }
                holder.couponBottomLine.setImageResource(R.mipmap.coupon_dotted_gray);
                // Clearing the listener matters for a reused view that was an enabled type 3 row,
                // which would otherwise still select a coupon.
                holder.couponItemContent.setOnClickListener(null);
            } else {
                holder.couponItemRules.setText(couponInfo.couponDescribe);
                // Example: when selectedItems holds 2→true, row 2 shows the up arrow and its
                // rules, and every other row shows the down arrow with its rules hidden.
                if(selectedItems.get(position)) {
                    holder.couponItemRulesContainer.setVisibility(View.VISIBLE);
                } else {
                    holder.couponItemRulesContainer.setVisibility(View.GONE);
                }
                holder.couponItemMore.setVisibility(View.VISIBLE);
                if(selectedItems.get(position)) {
                    holder.couponItemMore.setImageResource(R.mipmap.up_arrow);
                    holder.couponItemRulesContainer.setVisibility(View.VISIBLE);
                } else {
                    holder.couponItemMore.setImageResource(R.mipmap.down_arrow);
                    holder.couponItemRulesContainer.setVisibility(View.GONE);
                }
                // The tag is rewritten on every bind because the same arrow view moves between
                // positions as rows are reused.
                holder.couponItemMore.setTag(position);
                holder.couponItemMore.setOnClickListener(this);
                holder.couponItemType.setTextColor(titleTextColor);
                holder.couponItemCondition.setTextColor(subTextColor);
                holder.couponItemValidationDate.setTextColor(subTextColor);
                holder.couponItemPrice.setTextColor(priceTextColor);
                holder.couponItemPriceUnit.setTextColor(priceTextColor);
                holder.couponBottomLine.setImageResource(R.mipmap.coupon_dotted_black);
                holder.couponLogoWaterprint.setImageResource(R.mipmap.coupon_enabled_icon);
                holder.couponItemUsedExpired.setVisibility(View.GONE);
                // Only type 3 lets the row body pick a coupon; other enabled rows clear the
                // listener so that a reused view does not keep it.
                if (couponType == 3) {
                    holder.couponItemContent.setTag(position);
                    holder.couponItemContent.setOnClickListener(this);
                } else {
                    holder.couponItemContent.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * Holds one row's child views. The binder class fills it when the row is inflated, and the
     * row's tag keeps it for reuse.
     */
    public static class ViewHolder {

        final CouponListAdapter adapter;

        @Bind(R.id.coupon_sawtooth) ImageView couponSawtooth;
        @Bind(R.id.coupon_bottom_line) ImageView couponBottomLine;
        @Bind(R.id.coupon_logo_waterprint) ImageView couponLogoWaterprint;
        @Bind(R.id.coupon_item_type) TextView couponItemType;
        @Bind(R.id.coupon_item_condition) TextView couponItemCondition;
        @Bind(R.id.coupon_item_validation_date) TextView couponItemValidationDate;
        @Bind(R.id.coupon_item_price) TextView couponItemPrice;
        @Bind(R.id.coupon_item_price_unit) TextView couponItemPriceUnit;
        @Bind(R.id.coupon_item_content) RelativeLayout couponItemContent;
        @Bind(R.id.coupon_item_rules) TextView couponItemRules;
        @Bind(R.id.coupon_item_rules_container) LinearLayout couponItemRulesContainer;
        @Bind(R.id.coupon_item_more) ImageView couponItemMore;
        @Bind(R.id.coupon_item_used_expired) ImageView couponItemUsedExpired;

        public ViewHolder(CouponListAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
