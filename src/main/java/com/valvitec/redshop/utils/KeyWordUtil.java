package com.valvitec.redshop.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a keyword inside a text.
 */
public class KeyWordUtil {

    /**
     * text with every occurrence of keyword (taken literally) in color. An empty keyword leaves
     * the text plain.
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString str = new SpannableString(text);
        if (keyword == null || keyword.isEmpty()) {
            return str;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            int end = start + keyword.length();
            str.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, end);
        }
        return str;
    }
}
