package com.mivano.bajieloan.business.bill;

import com.mivano.bajieloan.model.ProguardImmune;

/**
 * 显示账单状态数据
 */
public class BillState extends ProguardImmune {

    /**
     * 账单ID
     */
    public String billId;

    /**
     * 状态值
     */
    public int status;

    /**
     * 状态名称
     */
    public String statusName;

}
