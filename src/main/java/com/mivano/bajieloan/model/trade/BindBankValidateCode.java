/*
 * Gson-mapped wrapper around a single exposed request id string.
 */
package com.mivano.bajieloan.model.trade;

import com.google.gson.annotations.Expose;
import com.mivano.bajieloan.model.ProguardImmune;

public class BindBankValidateCode extends ProguardImmune{
	@Expose
	public String requestid;
	
}
