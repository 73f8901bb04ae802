/*
 * Carries a user's account record, with amounts held as long values and a nested credit data
 * object; every field is marked with Gson's @Expose.
 */
package com.mivano.bajieloan.model;

import com.google.gson.annotations.Expose;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;

/**
 * 用户账户信息
 */
public class AccountInfo extends ProguardImmune {
	@Expose
	public String id;
	@Expose
	public int status;
	@Expose
	public long creditAmount;
	@Expose
	public long repayAmount;
	@Expose
	public long availableAmount;
	@Expose
	public int messageStatus;
	@Expose
	public String cardId;
	@Expose
	public String mobile;
	@Expose
	public String realName;
	@Expose
	public String userId;
	@Expose
	public QuickCreditData creditIndexDTO;
}
