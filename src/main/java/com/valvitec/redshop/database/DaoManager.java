/*
 * Holds one greenDAO DaoMaster and one DaoSession for the app. getDaoManager must run first: on
 * its first call it builds MySQLiteOpenHelper and the master, after which getDaoSession can create
 * and cache the session. closeConnection clears all three, so the next getDaoManager opens the
 * database again.
 */
package com.valvitec.redshop.database;

import android.content.Context;

public class DaoManager {
    private static DaoManager daoManager;
    private com.valvitec.redshop.database.MySQLiteOpenHelper devOpenHelper;
    private DaoMaster daoMaster;
    private DaoSession daoSession = null;

    private DaoManager() {

    }

    public static DaoManager getInstance() {
        if (daoManager == null)
            daoManager = new DaoManager();
        return daoManager;
    }

    /**
     * 判断是否存在数据库，没有，就创建一个数据库
     *
     * @param Db_Name
     * @return
     */
    public DaoMaster getDaoManager(Context context, String Db_Name) {
        // Later calls ignore context and Db_Name and return the cached master. If construction
        // throws, the error is printed, null is returned, and the next call tries again.
        if (daoMaster == null) {
            try {
                devOpenHelper = new MySQLiteOpenHelper(context, Db_Name, null);
                // 创建数据库;
                daoMaster = new DaoMaster(devOpenHelper.getEncryptedReadableDb("YOUR_DATABASE_PASSWORD"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return daoMaster;

    }

    /**
     * 获取DaoSession对象
     *
     * @return
     */
    public DaoSession getDaoSession() {
        // Requires a master from getDaoManager; while daoMaster is still null, this line throws
        // NullPointerException.
        if (daoSession == null) {
            daoSession = daoMaster.newSession();
        }

        return daoSession;
    }

    /**
     * 关闭session
     */
    private void closeDaoSession() {
        if (null != daoSession) {
            daoSession.clear();
            daoSession = null;
        }
    }

    /**
     * 关闭帮助类
     */
    private void closeHelper() {
        if (devOpenHelper != null) {
            devOpenHelper.close();
            devOpenHelper = null;
        }
    }

    /**
     * 封闭连接
     */
    public void closeConnection() {
        // The session, the helper and the master are released, so getDaoManager will reopen the
        // helper.
        closeDaoSession();
        closeHelper();
        daoMaster = null;
    }
}
