/*
 * Gson-mapped holder of three exposed strings: real name, card id and mobile number.
 */
package com.mivano.bajieloan.model.trade;

import com.google.gson.annotations.Expose;
import com.mivano.bajieloan.model.ProguardImmune;

public class BindBankInit extends ProguardImmune{
	@Expose
	public String  realName;
	@Expose
	public String  cardId;
	@Expose
	public String  mobile;
}
