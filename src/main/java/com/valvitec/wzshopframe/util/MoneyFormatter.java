package com.valvitec.wzshopframe.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money in the app: the server counts in fen (1 yuan = 100 fen), the screens show yuan. Sums are
 * worked in BigDecimal so 0.29 * 100 gives 29, not 28.999999999999996. A null or empty amount
 * counts as 0.
 */
public class MoneyFormatter {

    /** Fen to yuan with two decimals: "1550" gives "15.50". */
    public static String format(String fen) {
        return toDecimal(fen).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Same as {@link #format}. */
    public static String formatMoney(String fen) {
        return format(fen);
    }

    /** Fen to yuan as typed in an amount field, without trailing zeros: "1550" gives "15.5". */
    public static String toInputText(String fen) {
        BigDecimal yuan = toDecimal(fen).movePointLeft(2).stripTrailingZeros();
        return yuan.signum() == 0 ? "0" : yuan.toPlainString();
    }

    /** Yuan with two decimals: "15.5" gives "15.50". */
    public static String formatDisplay(String yuan) {
        return toDecimal(yuan).setScale(2, RoundingMode.HALF_UP).toPlainString();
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
