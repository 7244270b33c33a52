/*
 * Static helpers for exact decimal arithmetic and for formatting amounts. Six methods that take
 * doubles first go through Double.toString, so the BigDecimal holds the double's shortest decimal
 * form (0.1 stays 0.1, not its binary expansion). They then compute exactly and either convert
 * back to double or return the BigDecimal. Divisions keep ten decimal places, rounded half up.
 */
package com.valvitec.redshop.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 浮点数工具类（BigDecimal实现精确计算）
 *
 */
public class BigDecimalUtils {

    public static final int MONEY_POINT = 2;

    /**
     * @param value  数值
     * @param newScale 保留小数的位数
     * @return 格式化后（四舍五入）的数值
     */
    public static String format(double value, int newScale) {
        // Double.toString yields the shortest decimal form, so a decimal half rounds up:
        // 2.675 becomes 2.68 at scale 2.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(value));
        // Going back through double drops trailing zeros: 1.5 at scale 2 is 1.50 here but reaches
        // FormatUtils.format as "1.5".
        double b = bigDecimal.setScale(newScale, BigDecimal.ROUND_HALF_UP).doubleValue();
        return FormatUtils.format(String.valueOf(b));
    }

    /**
     * @param value  数值
     * @param newScale 保留小数的位数
     * @return 格式化后（四舍五入）的数值
     */
    public static BigDecimal format(BigDecimal value, int newScale) {
        // Half-up rounding on the exact BigDecimal: 1.005 built from the string "1.005" gives 1.01
        // at scale 2.
        BigDecimal reslut = value.setScale(newScale, BigDecimal.ROUND_HALF_UP);
        return reslut;
    }

    /**
     * @param value  数值 小数点位数，四舍五入/进
     * @return
     */
    public static Double formatRoundUp(double value, int newScale) {
        // Output uses the root locale without grouping, so Double.valueOf can parse it back.
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.ROOT);
        // Example at scale 2: 3.14159 formats as "3.14" and 2.5 as "2.50", which Double.valueOf
        // reads back as 2.5.
        numberFormat.setGroupingUsed(false);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        numberFormat.setMinimumFractionDigits(newScale);
        numberFormat.setMaximumFractionDigits(newScale);

        return Double.valueOf(numberFormat.format(value));
    }


    /**
     * 保留两位小数 非四舍五入
     * 向下取值
     *
     * @param value
     * @return
     */
    public static String moneyFormat(Double value) {
        // The default locale's symbols and grouping are used, so 1234.5 shows as "1,234.5" in an
        // English locale. A null value throws NullPointerException.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setGroupingSize(3);
        // FLOOR rounds toward negative infinity: 12.349 gives "12.34", but -1.231 gives "-1.24".
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(value.doubleValue());
    }


    /**
     * 删除不必须要的零   0.00-->0  0.10-->0.1
     *
     * @param value
     * @return
     */
    public static String doubleTrans(Double value) {
        //0.00-->0  0.10-->0.1
        if (Math.round(value) - value == 0) {
            // A whole value prints without a fraction: 10000.0 gives "10000" and 2.0 gives "2".
            return String.valueOf((long) value.doubleValue());
        }
        // Other values keep Double's own text, which switches to exponent form for large numbers:
        // 12345678.5 gives "1.23456785E7".
        return String.valueOf(value);
    }


    /**
     * 两个Double数相加 小数点倍率
     *
     */
    public static Double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Example: 0.1 + 0.2 gives 0.3 here, where plain double addition gives
        // 0.30000000000000004.
        return b1.add(b2).doubleValue();
    }

    public static BigDecimal addBig(BigDecimal v1, BigDecimal v2) {
        BigDecimal b1 = v1;
        BigDecimal b2 = v2;
        return b1.add(b2);
    }

    /**
     * 两个Double数相减
     */
    public static Double subtract(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Example: 1.0 - 0.9 gives 0.1 here, where plain double subtraction gives
        // 0.09999999999999998.
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 两个数相乘
     */
    public static BigDecimal multiplyBig(String v1, String v2) {
        // Each string must be a number BigDecimal accepts, or NumberFormatException is thrown. The
        // product's scale is the sum of the inputs' scales: "1.5" times "2.00" is 3.000.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2);
    }

    /**
     * 两个Double数相乘
     */
    public static BigDecimal multiplyBig(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2);
    }

    /**
     * 两个数相乘
     */
    public static BigDecimal multiplyBig(BigDecimal v1, BigDecimal v2) {
        BigDecimal b1 = v1;
        BigDecimal b2 = v2;
        return b1.multiply(b2);
    }

    /**
     * 两个Double数相除，并四舍五入（double转Long，在转double,丢失精度，不推荐这样用,使用divideBig除法方法）
     */
    public static Double divide(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // 1 / 3 becomes 0.3333333333 before conversion to double. A zero divisor throws
        // ArithmeticException.
        return b1.divide(b2, 10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * @param v1 数值
     * @param v2 变量
     * @return
     */
    public static BigDecimal  divideBig(BigDecimal v1, String v2) {
        BigDecimal b1 = v1;
        BigDecimal b2 = new BigDecimal(v2);

        // The result keeps scale 10: 10 divided by "4" gives 2.5000000000.
        return b1.divide(b2, 10, BigDecimal.ROUND_HALF_UP);
    }


    /**
     * @param v1 数值
     * @param v2 变量
     * @return
     */
    public static BigDecimal divideBig(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2, 10, BigDecimal.ROUND_HALF_UP);
    }



    //比较两个double数的大小
    public static int compare(double db1, double db2) {
        //大于为1 小于为-1 等于为0
        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(db1));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(db2));
        // Returns -1, 0 or 1. compareTo ignores scale, so equal values compare as 0. NaN or
        // infinity throws NumberFormatException, because Double.toString gives text that
        // BigDecimal rejects.
        return bigDecimal1.compareTo(bigDecimal2);

    }

    public static void main(String[] args) {
        // Prints "10000", because doubleTrans drops the fraction of a whole number.
        System.out.println(BigDecimalUtils.doubleTrans(10000d));
    }

}
