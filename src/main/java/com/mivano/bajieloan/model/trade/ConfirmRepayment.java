/*
 * Gson-mapped, serializable pairing of a BillData bill with a BindBankInfoData bound card.
 */
package com.mivano.bajieloan.model.trade;

import com.google.gson.annotations.Expose;
import com.mivano.bajieloan.business.bill.BillData;
import com.mivano.bajieloan.model.ProguardImmune;

import java.io.Serializable;

public class ConfirmRepayment extends ProguardImmune implements
		Serializable
{
	@Expose
	public BillData bill;
	
	@Expose 
	public BindBankInfoData bindcard;

}
