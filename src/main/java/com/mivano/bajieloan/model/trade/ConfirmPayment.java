/*
 * Gson-mapped holder of a single exposed integer status.
 */
package com.mivano.bajieloan.model.trade;

import com.google.gson.annotations.Expose;
import com.mivano.bajieloan.model.ProguardImmune;

public class ConfirmPayment extends ProguardImmune
{
	@Expose
	public int    status;
}
