/*
 * Shared string and numeric constants: server result codes, SMS purpose codes, user sync actions,
 * scan-code prefixes, order types and Intent extra keys.
 */
package com.valvitec.redshop.utils;

/**
 * description :常量
 * 逻辑常量，Intent传参变量
 */
public class ArguConstant {

    //TOKEN过期
    public static final String TOKEN_FAILURE = "10002";

    //注册
    public static final String SMS_REGIST = "1";
    //登录
    public static final String SMS_LOGIN = "2";

    public static final String HOME_TITLE = "title"; //首页webview title
    public static final String HOME_URL = "home_url"; //首页webview url



    // 同步操作
    public static final String USER_INSERT = "0";
    /**
     * Values repeat across groups. SUCCESS and USER_INSERT are both "0", and USER_UPDATE and
     * SMS_REGIST are both "1", so a value alone does not show which constant it came from.
     */
    public static final String USER_UPDATE = "1";

    public static final String SUCCESS = "0"; // 操作成功


    /**
     * 扫码标记
     */
    public static final String BASE_FLAG = "WZ2019@";


    /**
     * 这个扫码标记区分核销和商场的int码
     */
    public static final String WZSHOP = "WZSHOP@";

    //核销
    public static final String HEXIAO = "HEXIAO@";


    /**
     * 判断标准时间是否过去多久
     */
    public static final long STANDARD_TIME = 1 * 60 * 1000;

    /***************************订单类型****************************/
    public static final String ORDER_TYPE_SHOP = "1"; // 商城订单

    public static final String ORDER_TYPE_SCAN = "2"; // 扫码订单

    public static final String ORDER_TYPE_DIRECT = "4"; // 超市直购订单


    /****************************Intent*****************************/

    public static final String ORDER_ID = "order_id"; // 订单id

    /**
     * Plain Intent extra key names, kept apart from the code values above.
     */
    public static final String DATA = "data";

    public static final String TYPE = "type";

    public static final String DOCID = "docId";



}
