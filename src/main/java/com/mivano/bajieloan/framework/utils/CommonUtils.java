/*
 * Formats amounts stored as whole cents into yuan strings using exact decimal arithmetic, and
 * opens the phone dialer.
 */
package com.mivano.bajieloan.framework.utils;

import android.content.Intent;
import android.net.Uri;

import com.mivano.bajieloan.core.BajieApplication;

import java.math.BigDecimal;

/**
 * 金额以分为单位, 显示时换算为元
 */
public class CommonUtils {

    // 两位小数, 如 50000 -> "500.00"
    public static String formatAmount(long cents) {
        // valueOf(cents, 2) shifts the decimal point without floating point, so -5 gives "-0.05".
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    public static String formatCreditAmount(long cents) {
        return formatAmount(cents);
    }

    // 去掉末尾的 0, 如 5000 -> "50", 1250 -> "12.5"
    public static String formatMoney(long cents) {
        BigDecimal yuan = BigDecimal.valueOf(cents, 2).stripTrailingZeros();
        // Whole tens get a negative scale: 5000 becomes 5E+1 with scale -1, and setScale(0) turns
        // it back into 50 before printing.
        return yuan.scale() < 0 ? yuan.setScale(0).toPlainString() : yuan.toPlainString();
    }

    public static String formatYuanAmount(int cents) {
        return formatMoney(cents);
    }

    public static void callPhone(String number) {
        // ACTION_DIAL only fills the number into the dialer, and the user still places the call.
        // The new-task flag is needed because the application context starts it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BajieApplication.getInstance().startActivity(intent);
    }
}
