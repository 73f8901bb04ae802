/*
 * One serializable step in a trade's status list, carrying a last flag; unlike its sibling types
 * it does not extend ProguardImmune.
 */
package com.mivano.bajieloan.model.trade;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TradeStatus implements Serializable
{
	@Expose
	public long   id;
	@Expose
	public int    status;
	@Expose
	public boolean    last;
	@Expose
	public String statusPic;
	@Expose
	public String statusMsg;
	@Expose
	public String statusDate;
}
