/*
 * HttpData response whose Gson-exposed data field holds one CreditDetailData.
 */
package com.mivano.bajieloan.business.quickauth.data;

import com.google.gson.annotations.Expose;
import com.mivano.bajieloan.model.HttpData;

public class CreditDetail extends HttpData {
    @Expose
    public CreditDetailData data;
}
