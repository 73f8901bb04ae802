/*
 * Holds the inputs for setting a trade password: the password entered twice, a verification code,
 * identity and account details, and a type.
 */
package com.mivano.bajieloan.model;

public class TradeSetPassword {

    public String password;
    public String confirmPassWord;
    public String verificationCode;
    public String realName;
    public String cardId;
    public String mobile;
    public String accountId;
    public int type;
}
