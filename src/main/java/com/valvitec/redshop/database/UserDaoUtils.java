package com.valvitec.redshop.database;

import com.valvitec.redshop.bean.UserInfo;

import java.util.List;

/**
 * Reads and writes the signed-in user (table USER_INFO) through DaoUtils. The table keeps one row,
 * the user of the latest sign-in, so the app can start without signing in again.
 */
public class UserDaoUtils {

    private static UserDaoUtils instance;
    private final DaoUtils daoUtils;

    private UserDaoUtils() {
        daoUtils = DaoUtils.getInstance();
    }

    /**
     * Opens the database on first use, and again on a later call if opening failed before.
     */
    public static UserDaoUtils getInstance() {
        if (instance == null)
            instance = new UserDaoUtils();
        if (instance.daoUtils.getDaoSession() == null)
            instance.daoUtils.init();
        return instance;
    }

    /**
     * All stored users (normally just one, the latest sign-in).
     */
    public List<UserInfo> queryAllUser() {
        return daoUtils.quaryAll(UserInfo.class);
    }

    /**
     * Stores user as the only row, replacing whatever was stored. greenDAO sets user's id to the
     * new row's id.
     */
    public void insertUser(final UserInfo user) {
        final UserInfoDao dao = daoUtils.getDaoSession().getUserInfoDao();
        daoUtils.getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                dao.insert(user);
            }
        });
    }

    /**
     * Replaces the stored user with user. A user fetched from the server has no row id, so the
     * row is written anew rather than matched by key.
     */
    public void updateUser(UserInfo user) {
        insertUser(user);
    }

    /**
     * Deletes user's row. A user that was never stored (no id) has no row to delete.
     */
    public void deleteuser(UserInfo user) {
        if (user != null && user.getId() != null) {
            daoUtils.delete(user);
        }
    }
}
