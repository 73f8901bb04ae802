/*
 * Holds the logged-in user's mobile number, access token and a first-login flag.
 */
package com.mivano.bajieloan.model;

/**
 * 登录返回结果
 */
public class User extends ProguardImmune{
	public String mobile;
	public String md_access_token;
    public boolean isMivanoFirstLogin;
}
