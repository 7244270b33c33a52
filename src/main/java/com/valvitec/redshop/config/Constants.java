package com.valvitec.redshop.config;

/**
 * 全局常量
 */
public class Constants {

    /**
     * File name of the downloaded update apk. DownloadApkService saves under APK_FILE_NAME and
     * MainActivity looks for APK_NAME, so both name the same file.
     */
    public static final String APK_FILE_NAME = "redshop.apk";

    public static final String APK_NAME = APK_FILE_NAME;
}
