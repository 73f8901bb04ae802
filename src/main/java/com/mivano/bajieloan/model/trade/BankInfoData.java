/*
 * Gson-mapped record of one bank card with its bank details, holder and bind identifiers; every
 * field except code carries @Expose, so a Gson that requires @Expose skips code.
 */
package com.mivano.bajieloan.model.trade;

import com.google.gson.annotations.Expose;
import com.mivano.bajieloan.model.ProguardImmune;

import java.io.Serializable;

public class BankInfoData extends ProguardImmune implements Serializable
{
	@Expose
	public int id;
	@Expose
	public String bankName;
	@Expose
	public String bankAccount;
	@Expose
	public String bankPic;
	@Expose
	public String bankNote;
	@Expose
	public boolean status;
	@Expose
	public String cardName;
	@Expose
	public String accountId;
	@Expose
	public String cardLast;
	@Expose
	public String bindid;

	public String code;

}
