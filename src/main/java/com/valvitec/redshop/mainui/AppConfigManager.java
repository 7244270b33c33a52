package com.valvitec.redshop.mainui;

import android.content.Context;

import com.valvitec.integration.IntegrationManager;
import com.valvitec.integration.MyApplication;
import com.valvitec.redshop.baseui.protocol.PublicRequestBean;
import com.valvitec.redshop.mainui.callback.UpdateCallback;
import com.valvitec.redshop.mine.protocol.UserStatusR;
import com.valvitec.redshop.mine.protocol.UserStatusRequest;
import com.valvitec.redshop.softupdate.bean.SoftUpdateCallBack;
import com.valvitec.redshop.softupdate.bean.SoftUpdateInfo;
import com.valvitec.redshop.softupdate.protocol.SoftUpdateR;
import com.valvitec.redshop.softupdate.protocol.SoftUpdateRequest;
import com.valvitec.redshop.softupdate.protocol.SoftUpdateRequestBean;
import com.valvitec.redshop.usermgr.UserManager;
import com.valvitec.redshop.util.MetaDataUtil;
import com.valvitec.wzshopframe.net.ResponseCallback;

/**
 * The app's start configuration (older chain). WelComeActivity runs the version check here and
 * copies its result in (status, update_ver, description, download address and the version info
 * with the server's addresses and texts); MainActivity reads it back for the update dialog, and
 * asks for the start config (the signed-in user's shop and agent status) once signed in.
 */
public class AppConfigManager {

    /** A normal update is out (update_ver 1). */
    public static final int STATUS_UPDATE = 1;
    /** A forced update is out (update_ver 2). */
    public static final int STATUS_FORCE_UPDATE = 2;
    /** No newer version. */
    public static final int STATUS_NO_UPDATE = 3;
    /** The version check failed. */
    public static final int STATUS_ERROR = 0;

    private static final AppConfigManager INSTANCE = new AppConfigManager();

    private int statusCode = STATUS_NO_UPDATE;
    // update_ver: "1" normal update, "2" forced update, "3" no new version
    private String updateVersion;
    // 更新说明（html），升级对话框里显示
    private String description;
    private String downloadUrl;
    private SoftUpdateInfo versionInfo;

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the server for the latest version; callBack gets {@link #STATUS_UPDATE},
     * {@link #STATUS_FORCE_UPDATE} or {@link #STATUS_NO_UPDATE} with the response, or
     * {@link #STATUS_ERROR} and null when the check failed.
     */
    public void checkUpdate(final SoftUpdateCallBack callBack) {
        SoftUpdateRequestBean bean = new SoftUpdateRequestBean();
        String channel = MetaDataUtil.getMetaData(MyApplication.getInstance(), "UMENG_CHANNEL");
        if (channel != null) {
            bean.channelcode = channel;
        }
        new SoftUpdateRequest(IntegrationManager.getInstance().getRequestQueue(), new ResponseCallback() {

            @Override
            public void onStart(String threadName, int threadFlag) {
            }

            @Override
            public void onSuccess(String threadName, int threadFlag, Object result) {
                SoftUpdateR updateR = (SoftUpdateR) result;
                callBack.SoftUpdate_StatusUpdate(toStatus(updateR), updateR);
            }

            @Override
            public boolean onFailure(String threadName, int threadFlag, int errorCode, String errorMsg) {
                callBack.SoftUpdate_StatusUpdate(STATUS_ERROR, null);
                return true;
            }
        }, bean, "softupdate", 1);
    }

    private static int toStatus(SoftUpdateR updateR) {
        String updateVer = updateR.getVersioninfo() == null ? null : updateR.getVersioninfo().getUpdate_ver();
        if ("1".equals(updateVer)) {
            return STATUS_UPDATE;
        } else if ("2".equals(updateVer)) {
            return STATUS_FORCE_UPDATE;
        }
        return STATUS_NO_UPDATE;
    }

    /**
     * 获取启动配置：the signed-in user's shop and agent status, kept in UserManager; callback is
     * told once they are in. A failed request leaves the status as it was.
     */
    public void requestStartConfig(Context context, final UpdateCallback callback) {
        new UserStatusRequest(IntegrationManager.getInstance().getRequestQueue(), new ResponseCallback() {

            @Override
            public void onStart(String threadName, int threadFlag) {
            }

            @Override
            public void onSuccess(String threadName, int threadFlag, Object result) {
                UserStatusR status = (UserStatusR) result;
                UserManager.getInstance().setUserStatus(status.getIs_shop(), status.getIs_dailiren());
                callback.onUpdated();
            }

            @Override
            public boolean onFailure(String threadName, int threadFlag, int errorCode, String errorMsg) {
                return false;
            }
        }, new PublicRequestBean(), "startconfig", 1).run();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    /** The update type: "1" normal, "2" forced, "3" none (the version check's update_ver). */
    public String getUpdateType() {
        return updateVersion;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The update's description, an html text the update dialog shows in its web view. */
    public String getWebViewUrl() {
        return description;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /** Where the new apk is downloaded from. */
    public String getApkUrl() {
        return downloadUrl;
    }

    public void setVersionInfo(SoftUpdateInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    /** The version info of the last check (rate text, agreement addresses, ...); empty before one. */
    public SoftUpdateInfo getConfig() {
        return versionInfo == null ? new SoftUpdateInfo() : versionInfo;
    }
}
