/*
 * Sizes a view to the full width of its parent and the height of the status bar; the view must
 * already have layout params, which are edited in place.
 */
package com.valvitec.redshop.utils;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;

public class ViewUtils {

    public static void setViewLayoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = BarUtils.getStatusBarHeight();
        view.setLayoutParams(params);
    }
}
