/*
 * Gson-mapped, serializable trade summary holding the buyer's identity and card, the amount, fee
 * and total, the instalment count, the product id and the repayment date, plus a nested coupon
 * block. The amounts are longs, so they hold integer values only.
 */
package com.mivano.bajieloan.model.trade;

import com.google.gson.annotations.Expose;
import com.mivano.bajieloan.business.coupon.CouponInfo;
import com.mivano.bajieloan.model.ProguardImmune;

import java.io.Serializable;
import java.util.ArrayList;

public class TradeData extends ProguardImmune implements Serializable
{
	@Expose
	public String buyerUserName;
	@Expose
	public String buyerMobile;
	@Expose
	public String buyerBankName;
	@Expose
	public String buyerBankCard;
	@Expose
	public String buyerBindCardId;
	@Expose
	public long amount;// 交易金额
	@Expose
	public long feeAmount;
	@Expose
	public int instalment;// 还款期数
	@Expose
	public long totalAmount;// 总还款金额
	@Expose
	public String productId;// 产品 id
	@Expose
	public String repayDate;// 还款日
	public TradeCoupon couponDetailSortVo;// 优惠券信息

	/**
	 * Coupon choices for a trade: the list of usable coupons, plus the code, amount and
	 * description of the one marked as proper.
	 */
	public static class TradeCoupon extends ProguardImmune implements Serializable
	{
		@Expose
		public ArrayList<CouponInfo> couponDetailTradeUseVoList;// 优惠券详细
		@Expose
		public long properCouponMoney;// 最合适优惠券金额
		@Expose
		public String properCouponCode;// 最合适优惠券
		@Expose
		public String properCouponDescribe;// 最合适优惠券描述

	}
}
