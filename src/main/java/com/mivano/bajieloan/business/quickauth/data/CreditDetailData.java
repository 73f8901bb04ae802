/*
 * Serializable record of five Gson-exposed strings: icon URL, risk type, date, name and money. All
 * are kept as text, so no date or number format is checked here.
 */
package com.mivano.bajieloan.business.quickauth.data;

import com.google.gson.annotations.Expose;
import com.mivano.bajieloan.model.ProguardImmune;

import java.io.Serializable;

public class CreditDetailData extends ProguardImmune implements Serializable {

    @Expose
    public String iconUrl;
    @Expose
    public String riskType;
    @Expose
    public String riskDate;
    @Expose
    public String riskName;
    @Expose
    public String riskMoney;
}
