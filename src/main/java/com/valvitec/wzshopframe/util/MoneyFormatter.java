package com.valvitec.wzshopframe.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money in the app: amounts arrive and are shown as decimals in yuan (a rate such as 0.6 reads the
 * same way); requests carry fen (1 yuan = 100 fen), which callers compute with {@link #multiply}
 * and {@link #toCentString}. Sums are worked in BigDecimal so 0.29 * 100 gives 29, not
 * 28.999999999999996. A null or empty amount counts as 0.
 */
public class MoneyFormatter {

    /** An amount with two decimals: "15.5" gives "15.50". */
    public static String format(String amount) {
        return toDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Same as {@link #format}. */
    public static String formatMoney(String amount) {
        return format(amount);
    }

    /** An amount as typed in an amount field, without trailing zeros: "15.50" gives "15.5". */
    public static String toInputText(String amount) {
        BigDecimal yuan = toDecimal(amount).stripTrailingZeros();
        return yuan.signum() == 0 ? "0" : yuan.toPlainString();
    }

    /** Same as {@link #format}. */
    public static String formatDisplay(String yuan) {
        return format(yuan);
    }

    /** A fen amount computed as a double ("1550.0") as a whole number of fen ("1550"). */
    public static String toCentString(String fen) {
        return toDecimal(fen).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /** Same as {@link #toCentString}. */
    public static String formatAmount(String fen) {
        return toCentString(fen);
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    private static BigDecimal toDecimal(String amount) {
        return TextUtils.isEmpty(amount) ? BigDecimal.ZERO : new BigDecimal(amount.trim());
    }
}
