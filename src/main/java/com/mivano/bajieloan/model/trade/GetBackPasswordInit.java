/*
 * Gson-mapped holder of a single exposed mobile number string.
 */
package com.mivano.bajieloan.model.trade;

import com.google.gson.annotations.Expose;
import com.mivano.bajieloan.model.ProguardImmune;

public class GetBackPasswordInit extends ProguardImmune{
	@Expose
	public String  mobile;
	
}
