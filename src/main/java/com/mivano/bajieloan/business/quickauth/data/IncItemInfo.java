/*
 * Serializable HttpData subclass holding integer status and increaseType codes, plus refuseReason
 * and increaseMoney as strings, each behind a plain getter and setter. The integer codes are
 * stored as given, and increaseMoney stays text with no numeric parsing.
 */
package com.mivano.bajieloan.business.quickauth.data;

import com.mivano.bajieloan.model.HttpData;

import java.io.Serializable;

public class IncItemInfo extends HttpData implements Serializable {
    private int status;
    private int increaseType;
    private String refuseReason;
    private String increaseMoney;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIncreaseType() {
        return increaseType;
    }

    public void setIncreaseType(int increaseType) {
        this.increaseType = increaseType;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getIncreaseMoney() {
        return increaseMoney;
    }

    public void setIncreaseMoney(String increaseMoney) {
        this.increaseMoney = increaseMoney;
    }
}
