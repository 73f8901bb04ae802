/*
 * Gson-mapped, serializable detail of one trade: the buyer's card, the repayment date, a status
 * code and message, the amount, fee, total and coupon discount as longs, and a TradeStatus history
 * list.
 */
package com.mivano.bajieloan.model.trade;

import com.google.gson.annotations.Expose;
import com.mivano.bajieloan.model.ProguardImmune;

import java.io.Serializable;
import java.util.List;

public class TradeDetailInfoData extends ProguardImmune implements Serializable
{
	@Expose
	public String id;
	@Expose
    public String buyerUserName;
	@Expose
	public String buyerBankName;
	@Expose
	public String buyerBankCard;
	@Expose
	public String repayDate;
	@Expose
	public int status;
	@Expose
	public String statusMsg;
	@Expose
	public long   amount;
	@Expose
	public long   feeAmount;
	@Expose
	public long   totalAmount;
	@Expose
	public long   couponDiscount;
	@Expose
	public List<TradeStatus> tradeStatusList;
	
}
