package com.valvitec.redshop.router;

/**
 * 各个dependency的跳转地址
 */
public class ArouterModelPath {
    /**
     * 扫码路由地址
     */
    public static final String CAPTURE_MODEL_PATH = "/scan/user/capture/path";

    /**
     * 扫码路由地址
     */
    public static final String WZ_CAPTURE_CODE_PATH = "/scan/user/capturecode/path";

}
