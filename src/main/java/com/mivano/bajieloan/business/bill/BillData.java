/*
 * Bill as parsed by Gson from the bill endpoints, passed between screens as a Serializable extra.
 * It carries amounts in cents, dates as server strings and two label/value lists.
 */
package com.mivano.bajieloan.business.bill;

import com.mivano.bajieloan.model.ProguardImmune;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 账单数据. Amounts are in cents. The two item lists come from the server as label/value pairs
 * and are shown as they are in the two grids of BillDetailView.
 */
public class BillData extends ProguardImmune implements Serializable {

    /**
     * 账单ID
     */
    public String billId;

    /**
     * 应还或已还总额
     */
    public long amount;

    /**
     * 借款本金
     */
    public long principalAmount;

    /**
     * Display text of the bill's state as sent by the server.
     */
    public String statusName;

    /**
     * 到期还款日
     */
    public String repayEndDate;

    public String realPayDate;

    public String realPayTime;

    // 还款明细, e.g. principal, fee, overdue fee
    private ArrayList<BillDataItem> billDetails;

    // 其他信息, e.g. loan id, loan date, card
    private ArrayList<BillDataItem> otherBillDataItems;

    /**
     * Null when the server omits the list; Gson fills these private fields by reflection.
     */
    public ArrayList<BillDataItem> getBillDetails() {
        return billDetails;
    }

    public ArrayList<BillDataItem> getOtherBillDataItems() {
        return otherBillDataItems;
    }

    /**
     * One label/value row of either grid, both shown as given.
     */
    public static class BillDataItem extends ProguardImmune implements Serializable {

        public String itemName;

        public String itemValue;
    }
}
