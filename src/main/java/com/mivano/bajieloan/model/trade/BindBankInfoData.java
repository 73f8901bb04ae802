/*
 * Gson-mapped record of a bound bank card, listed in BindCards and carried by ConfirmRepayment;
 * unlike BankInfoData, id is a String and status an int.
 */
package com.mivano.bajieloan.model.trade;

import com.google.gson.annotations.Expose;
import com.mivano.bajieloan.model.ProguardImmune;

import java.io.Serializable;

public class BindBankInfoData extends ProguardImmune implements Serializable
{
	@Expose
	public String id;
	@Expose
	public String bankName;
	@Expose
	public String bankId;
	@Expose
	public String bankAccount;
	@Expose
	public String bankPic;
	@Expose
	public String bankNote;
	@Expose
	public int status;
	@Expose
	public String cardName;
	@Expose
	public String accountId;
	@Expose
	public String cardLast;
	@Expose
	public String bindid;
	@Expose
	public String mobile;
	
	public boolean isChoised;
}
