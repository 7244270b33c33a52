package com.valvitec.redshop.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money text.
 */
public class FormatUtils {

    /**
     * A number given as text, rounded half up to two decimals: "12" gives "12.00", "0.125" gives
     * "0.13". Empty or non-numeric text gives "0.00".
     */
    public static String format(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0.00";
        }
        try {
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }
}
