/*
 * String, byte and date conversions built on SimpleDateFormat. Most String-taking methods call
 * dateChangeToDate with an input pattern and an output pattern; it parses the text, reformats it,
 * and returns the input unchanged when parsing fails. Two of them ask isThisYear first to choose
 * between a short and a full output pattern. Each call creates its own SimpleDateFormat objects in
 * the default locale and time zone, so no formatter state is shared between calls.
 */
package com.valvitec.redshop.utils;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 各种数据转换
 *
 */
public class DataConversion {


    /**
     * byte转换成String
     *
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String byteToString(byte[] data) throws UnsupportedEncodingException {
        // Null input gives null. Any other input is decoded as UTF-8, and malformed bytes become
        // the replacement character.
        String value2 = null;
        if (data!=null){
            value2=new String(data,"UTF-8");
        }
        return value2;
    }

    /**
     * 日期格式转换  yyyy-MM-dd hh:mm:ss---->yyyy-MM-dd
     *
     */
    public static String dateChange(String date) {
        // The input pattern uses hh, but only year, month and day reach the output.
        String value = dateChangeToDate(date, "yyyy-MM-dd hh:mm:ss", "yyyy-MM-dd");
        return value;
    }


    /**
     * 将Dtae转换成字符串格式 yyyy-MM-dd
     */
    public static String dateChange(Date date) {
        String pattern = "yyyy-MM-dd";
        // Formats in the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String format = sdf.format(date);
        return format;
    }

    /**
     * 将Dtae转换成字符串格式 yyyy年MM月 */
    public static String dateChangeYYMM(Date date) {
        // 年 and 月 are not pattern letters, so they appear literally in the output.
        String pattern = "yyyy年MM月";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String format = sdf.format(date);
        return format;
    }

    /**
     * 将Dtae转换成字符串格式 yyyy年MM月dd日 */
    public static String dateChangeYYMMDD(Date date) {
        String pattern = "yyyy年MM月dd日";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String format = sdf.format(date);
        return format;
    }
    /**
     * 将Date转换成字符串格式 HH:mm  */
    public static String dateChangehhmm(Date date) {
        // HH is the 0–23 hour, unlike the hh used by some parse patterns in this class.
        String pattern = "HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String format = sdf.format(date);
        return format;

    }
    /**
     * 将Dtae转换成字符串格式 yyyy-MM */
    public static String dateChangeYY_MM(Date date) {
        String pattern = "yyyy-MM";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String s = sdf.format(date);
        return s;
    }

    /**
     * 将Dtae转换成字符串格式 dd  */
    public static String getChangedd(Date date) {
        // dd always gives two digits, and getCleanMonthTen parses them with Integer.parseInt.
        String pattern = "dd";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String form = sdf.format(date);
        return form;
    }


    /**
     * 将Date转换成字符串格式 yyyy-MM-dd HH:mm:ss  */
    public static String dateChangeYYmmddhhmmss(Date date) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String format = sdf.format(date);
        return format;
    }
    /**
     * 日期格式转换  yyyy-MM-dd hh:mm:ss --->yyyy.MM.dd
     * @param date
     * @return
     */
    public static String ChangeDate(String date) {
        String value = dateChangeToDate(date, "yyyy-MM-dd hh:mm:ss", "yyyy.MM.dd");
        return value;
    }


    /**
     * 日期格式转换  yyyy-MM-dd HH:mm:ss--------》HH:mm:ss
     *
     * @param date
     * @return
     */
    public static String dateTohhmmss(String date) {
        String value = dateChangeToDate(date, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
        return value;
    }

    /**
     * 日期格式转换  yyyy-MM-dd HH:mm:ss--------》yyyy-MM-dd HH:mm:ss
     *
     * @param date
     * @return
     */
    public static String dateToyymmddhhmmss(String date) {
        String value = dateChangeToDate(date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
        return value;
    }
    //日期格式转换  yyyy年MM月dd日HH:mm--------》yyyy-MM-dd HH:mm:ss
    public static String dateTospecial(String date){
        // The input must contain 年, 月 and 日 with no space before the time. The output seconds are
        // always 00 because the input has none.
        String value = dateChangeToDate(date, "yyyy年MM月dd日HH:mm", "yyyy-MM-dd HH:mm:ss");
        return value;
    }

    /**
     * 日期格式转换  yyyy-MM-dd HH:mm:ss--------》MM-dd HH:mm:ss
     *
     * @param date
     * @return
     */
    public static String dateTommddhhmmss(String date) {
        String value = dateChangeToDate(date, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm:ss");
        return value;
    }

    /**
     * 日期格式转换  yyyy-MM-dd HH:mm:ss--------》yyyy-MM-dd HH:mm
     *
     * @param date
     * @return
     */
    public static String dateToyymmddhhmm(String date) {
        String value = dateChangeToDate(date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        return value;
    }

    /**
     * 日期格式转换  yyyy-MM-dd HH:mm:ss--------》MM-dd HH:mm:ss
     *
     * @param date
     * @return
     */
    public static String dateTommddhhmm(String date) {
        // Same output pattern as dateTommddhhmmss, seconds included.
        String value = dateChangeToDate(date, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm:ss");
        return value;
    }

    /**
     * 日期格式转换  yyyy-MM-dd HH:mm:ss.SSS--------》yyyy-MM-dd HH:mm:ss.SSS
     *
     * @param date
     * @return
     */
    public static String dateToyymmddhhmmssSSS(String date) {
        // Round-trips through Date, so lenient parsing rolls out-of-range fields: second 60
        // becomes the next minute.
        String value = dateChangeToDate(date, "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss.SSS");
        return value;
    }

    /**
     * 判断是否是同一年，如果是：MM-dd HH:mm:ss  如果不是：yyyy-MM-dd HH:mm:ss
     *
     * @param date
     * @return
     */
    public static String dateToyymmddhhmmssOrmmddhhmmss(String date) {
        String value;
        //判断是否为同一年
        if (isThisYear(date)) {
            //同一年
            value = dateChangeToDate(date, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm:ss");
        } else {
            // An unparseable date makes isThisYear false, and dateChangeToDate then returns it
            // unchanged.
            value = dateChangeToDate(date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
        }
        return value;
    }

    /**
     * 判断是否是同一年，如果是：MM月dd日 HH:mm  如果不是：yyyy年MM月dd日 HH:mm
     *
     * @param date
     * @return
     */
    public static String dateToHanZimmddhhmm(String date) {
        String value;
        //判断是否为同一年
        if (isThisYear(date)) {
            //同一年
            value = dateChangeToDate(date, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm");
        } else {
            // Same fallback as above: unparseable text takes this branch and comes back as given.
            value = dateChangeToDate(date, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm");
        }
        return value;
    }


    /**
     * 日期格式转换  yyyy-MM-dd hh:mm:ss--------》yyyy-MM-dd
     *
     * @param date
     * @return
     */
    public static String dateTommdd(String date) {
        String value = dateChangeToDate(date, "yyyy-MM-dd hh:mm:ss", "yyyy-MM-dd");
        return value;
    }

    /**
     * Reads yyyy-MM-dd HH:mm:ss and returns MM月dd日 HH:mm; unparseable input is returned as is.
     */
    public static String dateTotime(String date) {
        String value = dateChangeToDate(date, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm");
        return value;
    }

    public static String dateToyymm(String date) {
        String value = dateChangeToDate(date, "yyyy-MM-dd hh:mm:ss", "yyyy年MM月");
        return value;
    }




    /*****************************************日期格式转换*************************************/


    /**
     * 日期格式转换
     *
     * @param date    原始日期
     * @param pattern 原始日期格式
     * @param format  转换后的日期格式
     * @return
     */
    public static String dateChangeToDate(String date, String pattern, String format) {

        // Both formatters parse leniently in the default locale. parse reads from the start of the
        // text and ignores trailing characters, so anything after the last pattern field is
        // dropped from the result.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        SimpleDateFormat sdf2 = new SimpleDateFormat(format);
        String beforeDate = date;
        // Starts as the input, so a ParseException returns the text as given.
        String afterDate = date;
        try {
            Date dd = sdf.parse(beforeDate);
            afterDate = sdf2.format(dd);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return afterDate;

    }

    /**
     * 将yyyy-MM-dd的日期字符串，转换成Date类型
     *
     */
    public static Date StringChangeToDate(String date) {
        // Returns null when the text does not begin with a yyyy-MM-dd date. Otherwise the time
        // part is midnight in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return d;
    }


    /**
     * 判断是否是同一年
     *
     * @param date yyyy-MM-dd hh:mm:ss
     * @return
     */
    public static boolean isThisYear(String date) {
        // year stays 0 when parsing fails, which never equals the calendar's year, so unparseable
        // text gives false.
        int year = 0;
        //获取当前年份
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date d = null;
            try {
                d = sdf.parse(date);
                // getYear counts years from 1900, hence the added 1900.
                year = d.getYear() + 1900;
            } catch (ParseException e1) {
                e1.printStackTrace();
            }

        return (nowYear == year) ? true : false;
    }

    /**
     * Returns the 21st of a month in yyyy-MM-dd form: nine months ahead when today is past the
     * 21st, otherwise eight. Calendar resolves a month index above 11 into later years. On a day
     * after the 21st in month index 10 (November), 10 + 9 = 19 becomes month index 7 (August) of
     * the next year. Both fields are set before getTime, so a current day of 31 does not spill
     * into another month.
     */
    public static String getCleanMonthTen() {
        String dateNowStr = "";
        if (Integer.parseInt(getChangedd(new Date())) > 21) {//大于当月21号
            Calendar d = Calendar.getInstance();
            d.set(Calendar.MONTH, d.get(Calendar.MONTH) + 9);
            d.set(Calendar.DATE, Integer.parseInt("21"));
            Date d1 = d.getTime();
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            dateNowStr = sdf1.format(d1);

        } else {//不大于当月21号
            Calendar d = Calendar.getInstance();
            d.set(Calendar.MONTH, d.get(Calendar.MONTH) + 8);
            d.set(Calendar.DATE, Integer.parseInt("21"));
            Date d1 = d.getTime();
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            dateNowStr = sdf1.format(d1);
        }
        return dateNowStr;

    }

}
