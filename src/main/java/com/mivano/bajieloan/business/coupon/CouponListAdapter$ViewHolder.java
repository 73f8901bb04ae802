package com.mivano.bajieloan.business.coupon;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivano.bajieloan.R;

/**
 * Per-row view cache, kept as the row view's tag. Fields are package-private so the $$ViewBinder
 * can assign them.
 */
public class CouponListAdapter$ViewHolder {

    final CouponListAdapter adapter;

    /**
     * Each id must exist in view_coupon_list_item with a matching view type, or binding fails.
     */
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

    public CouponListAdapter$ViewHolder(CouponListAdapter adapter) {
        this.adapter = adapter;
    }
}
