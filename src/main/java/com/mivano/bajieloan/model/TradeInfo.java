/*
 * Holds the fields of one trade request: amount, instalment count, bound card, product, password,
 * note and verification code.
 */
package com.mivano.bajieloan.model;

import java.io.Serializable;

public class TradeInfo implements Serializable {
    public long amount;
    public int instalment;
    public String buyerBindCardId;
    public String productId;
    public String tradePassword;
    public String note;
    public String tradeVerificationCode;
}
