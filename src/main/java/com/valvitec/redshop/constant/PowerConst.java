/*
 * Names the permission keys as strings and answers whether the current user holds one, using a
 * static list supplied through setPerList.
 */
package com.valvitec.redshop.constant;

import java.util.List;

public class PowerConst {
    //对应后台
    public static final String QRCODE_PAY = "qrcode_pay";
    public static final String SCAN_CHECK = "scan_check";
    public static final String INCOME_LIST = "income_list";
    public static final String INCOME_STATIS = "income_statis";
    public static final String ORDER_LIST = "order_list";
    public static final String ORDER_STATIS = "order_statis";
    public static final String MANAGE_PRODUCT = "manage_product";
    public static final String MANAGE_RED = "manage_red";
    public static final String VIDEO_LIST = "video_list";
    public static final String WECHAT_INCOME = "wechat_income";

    public static final String STAFF_MANAGE ="staff_manage";

    //所有权限
    private static List<String> mPerList;

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list change what
     * checkIsUse sees.
     */
    public static void setPerList(List<String> list){
        mPerList = list;
    }

    /**
     * Returns false for a null or empty list; otherwise it is an exact, case-sensitive match. For
     * example, the list [order_list] gives true for ORDER_LIST and false for ORDER_STATIS.
     */
    public static boolean checkIsUse(String value) {
        if (mPerList==null || mPerList.size()==0)
            return false;
        else
            return mPerList.contains(value);
    }
}
