/*
 * InputFilter for an amount field typed by a scanner or keypad. It keeps a list that mirrors the
 * field, updates it on each accepted insert or delete, and rebuilds the text from it. It then
 * calls the Cashlistener's sendMsg when that text parses to more than zero, and clearMsg
 * otherwise. Inserts must be digits or dots, a second point is refused, and digits after the point
 * are capped at POINTER_LENGTH. setInputControl separately keeps the soft keyboard from appearing
 * for an EditText.
 */
package com.valvitec.redshop.utils;

import android.app.Activity;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;

import com.valvitec.redshop.listener.Cashlistener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 *扫码器输入监听
 */
public class CashierInputScanFilter implements InputFilter {
    private  static final String POINTER = ".";
    /**
     * Static, so all instances share it. It holds the field length expected after the current
     * edit: destText length plus 1 for an insert, minus 1 for a delete. addcontrol reads it when
     * deciding whether a point may be placed.
     */
    private  static int length=0;
    private double MAX_VALUE = Integer.MAX_VALUE;
    /**
     * Maximum digits after the point, 2 by default.
     */
    private int POINTER_LENGTH = 2;
    /**
     * Matches any run of digits and dots, including empty text and "1.2.3". addcontrol enforces
     * the single-point rule separately.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");
    private Cashlistener cashlistener;
    /**
     * Last text rebuilt from the list by either control method.
     */
    private String text="";

    public Cashlistener getCashlistener() {
        return cashlistener;
    }
    public int getPOINTER_LENGTH() {
        return POINTER_LENGTH;
    }

    public void setPOINTER_LENGTH(int POINTER_LENGTH) {
        this.POINTER_LENGTH = POINTER_LENGTH;
    }

    public void setCashlistener(Cashlistener cashlistener) {
        this.cashlistener = cashlistener;
    }
    public double getMAX_VALUE() {
        return MAX_VALUE;
    }

    public void setMAX_VALUE(double MAX_VALUE) {
        this.MAX_VALUE = MAX_VALUE;
    }

    public void setMAX_VALUE(int MAX_VALUE) {
        this.MAX_VALUE = MAX_VALUE;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        Log.i("info==", "destText" + destText);
        // 验证输入的文本是否符合要求
        Matcher matcher = mPattern.matcher(source);
        // An empty source means dest[dstart, dend) is being removed. The loop removes one entry
        // fewer than the range, because delectcontrol removes the last one at dstart. Deleting
        // three characters with dstart 1 and dend 4 makes two removals here and one there, while a
        // single-character delete skips the loop.
        if (TextUtils.isEmpty(sourceText)) {//退格或者删除
             length = destText.length()-1 ;
            Log.i("info==", "length"+length );
            for (int i = dstart + 1; i < dend && dstart < list.size(); i++) {
                list.remove(dstart);
            }
              // Returning "" lets the deletion stand. Returning "0" replaces the deleted text with
              // a zero, which happens when the removal would leave the text starting with a point.
              return delectcontrol(dstart);
        }
        // Any non-empty source is handled as an insertion, and length counts one added character
        // whatever the source length.
        length = destText.length()+1;
        Log.i("info==", "length"+length );
        return addcontrol(sourceText, destText, dend, dstart, matcher);
    }

    /**
     * Mirrors the field one character per entry. Insertions index it by dend and deletions
     * remove the deleted range starting at dstart.
     */
    List<String> list = new ArrayList<>();

    //删除逻辑
    public CharSequence delectcontrol(int dstart) {
        try {
            // An index outside the list throws; the catch then returns "" without calling the
            // listener.
            list.remove(dstart);
            StringBuffer money = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                money.append(list.get(i));
            }
            Log.i("info==", money.toString());
            double doublemoney = 0.0;
            // Empty remaining text counts as zero, so the listener gets clearMsg.
            if (TextUtils.isEmpty(money)) {
                doublemoney = 0.0;
            } else {
                String firstposter = money.substring(0, 1);
                // If the text would start with a point, a "0" entry is put back at the front and
                // returned as the replacement, so list and field stay in step: deleting the "0" of
                // "0.5" leaves "0.5". The listener is not called on this path.
                if (firstposter.equals(POINTER)) {
                    list.add(0, "0");
                    return "0";
                } else {
                    doublemoney = Double.parseDouble(money.toString());
                }
            }
            text=money.toString();
            // Example: deleting the point from "12." leaves "12", which is 12, so sendMsg runs,
            // while "0" or "0.0" leads to clearMsg.
            if (doublemoney > 0) {
                if (cashlistener!=null)cashlistener.sendMsg();
            } else {
                if (cashlistener!=null){cashlistener.clearMsg();}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    //添加逻辑
    public CharSequence addcontrol(String sourcetext, String desttext, int dend, int dstart, Matcher matcher) {
        try {
            StringBuffer money = new StringBuffer();
            // With a point already present, the source must match the pattern and must not be
            // another point.
            if (desttext.contains(POINTER)) {
                if (!matcher.matches()) {
                    return "";
                } else {
                    if (POINTER.equals(sourcetext)) {
                        return "";
                    }
                    //验证输入金额的小数位数
                    int index =  desttext.toString().indexOf(POINTER);
                    String[] split = desttext.toString().split("\\.");
                    if (split.length==2){
                        String decimalpart = desttext.toString().split("\\.")[1];
                        // Once the decimal part already has POINTER_LENGTH digits, an insert right
                        // of the point is refused, but one at or left of it still passes. For
                        // "12.34" with POINTER_LENGTH 2, a digit at dstart 4 is refused and a
                        // digit at dstart 0 is accepted.
                        if (!TextUtils.isEmpty(decimalpart)&&decimalpart.length()>=POINTER_LENGTH){
                                  if (dstart>index){
                                      return "";
                                  }
                         }
                    }
                    Log.i("info==", "pointindex" + index + "======" + dend+"+++++====" + length);

                }
            } else {
                if (!matcher.matches()) {//数字
                    return "";
                } else {
                    if (POINTER.equals(sourcetext)) {
                        // Refuses a point that would leave more than POINTER_LENGTH characters
                        // after it. For dest "12345" (length 6, POINTER_LENGTH 2), a point at dend
                        // 2 gives 3 < 4 and is refused, while at dend 3 it gives 4 and is allowed,
                        // producing "123.45".
                        if (dend+1<length-POINTER_LENGTH){
                            return "";
                        }else {
                            // A point at the very start becomes "0.". Both entries are added to
                            // the list here, and the early return skips the listener.
                            if (POINTER.equals(sourcetext)&&dend==0){
                                list.add(0, "0");
                                list.add(1, POINTER);
                                return "0.";
                            }
                        }
                    }
                }
            }
            // Inserts the accepted source into the list at dend; an index past the list's end
            // throws, and the catch rejects the input.
            list.add(dend, sourcetext);
            for (int i = 0; i < list.size(); i++) {
                money.append(list.get(i));
            }
            text=money.toString();
            // Double.parseDouble accepts a trailing point, so "12." counts as 12 and triggers
            // sendMsg.
            double doublemoney = Double.parseDouble(money.toString());
            if (doublemoney > 0) {
                if (cashlistener!=null)cashlistener.sendMsg();
            } else {
                if (cashlistener!=null)cashlistener.clearMsg();
            }
            // Returning the source unchanged accepts it as typed.
            return sourcetext;
        } catch (Exception e) {
            // Any failure rejects the input by returning an empty replacement.
            return "";
        }
    }

    /**
     * 禁止Edittext弹出软件盘，光标依然正常显示。
     *
     * @param editText
     */
    public void setInputControl(Activity activity, EditText editText) {
        if (Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            // Newer levels hide the keyboard for the whole window, then call
            // setShowSoftInputOnFocus(false) through reflection so focusing the field does not
            // raise it. If the method cannot be found or invoked, the error is printed and only
            // the window setting applies.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<?> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
