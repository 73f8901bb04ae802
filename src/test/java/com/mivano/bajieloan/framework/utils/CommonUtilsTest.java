/*
 * Checks the formatters that turn amounts in cents into yuan text. formatAmount and
 * formatCreditAmount always keep two decimals, including for one cent and for negatives.
 * formatMoney and formatYuanAmount drop trailing zeros, so 1250 cents gives 12.5 and 0 gives "0".
 */
package com.mivano.bajieloan.framework.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Amounts travel in cents; the screens show yuan. */
public class CommonUtilsTest {

    @Test
    public void amountsShowTwoDecimals() {
        assertEquals("500.00", CommonUtils.formatAmount(50000));
        assertEquals("0.01", CommonUtils.formatAmount(1));
        assertEquals("-12.30", CommonUtils.formatAmount(-1230));
        assertEquals("5000.00", CommonUtils.formatCreditAmount(500000));
    }

    @Test
    public void moneyDropsTrailingZeros() {
        assertEquals("50", CommonUtils.formatMoney(5000));
        assertEquals("12.5", CommonUtils.formatMoney(1250));
        assertEquals("0", CommonUtils.formatMoney(0));
        assertEquals("2000", CommonUtils.formatYuanAmount(200000));
    }
}
