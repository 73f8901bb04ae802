/*
 * Describes one trade as listed, with its amounts, fee, card and buyer details, and its current
 * status and message. It also keeps a history of status entries, each with its own code, message
 * and date string. Every field carries Gson's @Expose.
 */
package com.mivano.bajieloan.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class TradeListInfo extends ProguardImmune implements Serializable {

    @Expose
    public String id;
    @Expose
    public long amount;
    @Expose
    public int instalment;
    @Expose
    public long totalAmount;
    @Expose
    public String buyerBankCard;
    @Expose
    public long feeAmount;
    @Expose
    public int status;
    @Expose
    public String buyerBankName;
    @Expose
    public String repayDate;
    @Expose
    public String buyerUserName;
    @Expose
    public String productId;
    @Expose
    public String buyerBindCardId;
    @Expose
    public String buyerMobile;
    @Expose
    public String createDate;

    @Expose
    public String statusMsg;

    @Expose
    public List<Status> tradeStatusList;

    /**
     * Declared static, so Gson can build entries without an enclosing TradeListInfo instance.
     */
    public static class Status extends ProguardImmune implements Serializable {
        @Expose
        public int status;
        @Expose
        public String statusMsg;
        @Expose
        public String statusDate;
    }
}
