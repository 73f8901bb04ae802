/*
 * Gson-mapped list of BindBankInfoData cards, together with a numeric limit on bound cards and the
 * message that goes with it.
 */
package com.mivano.bajieloan.model.trade;

import com.google.gson.annotations.Expose;
import com.mivano.bajieloan.model.ProguardImmune;

import java.io.Serializable;
import java.util.List;

public class BindCards extends ProguardImmune implements
		Serializable {
	@Expose
	public List<BindBankInfoData> bindBanks;
	
	@Expose
	public int bindBankLimitCount;
	
	@Expose
	public String bindBankLimitMsg;
	
}
