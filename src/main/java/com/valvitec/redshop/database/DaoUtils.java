/*
 * Wraps the greenDAO session from DaoManager with one entry point for reads and writes of any
 * entity class. init must run first: it opens the database named by Db_Name and stores the session
 * in a static field that every other method reads. The Interface methods run synchronously and
 * pick the DAO from an entity's runtime class. The *Call methods queue work on a fresh
 * AsyncSession and report the outcome on the main thread through listener fields such as
 * onDeleteInterface and onIsertInterface, while queryListCall and queryList wait for their result
 * and return it.
 */
package com.valvitec.redshop.database;

import android.database.Cursor;

import com.valvitec.integration.MyApplication;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.WhereCondition;

public class DaoUtils<T> extends DaoInterface implements Interface {

    private static DaoManager daoManager;
    /**
     * This field is static and public, so every DaoUtils instance and any outside caller share the
     * one session; it stays null until init succeeds.
     */
    public static DaoSession daoSession;

    /**
     * Read only inside init, and DaoManager keeps its first master, so a new name takes effect
     * only if it is set before the first init.
     */
    public static String Db_Name = "weizhi_shop.db";
    public static DaoUtils instance;


    public static DaoUtils getInstance() {
        if (instance == null)
            instance = new DaoUtils();

        return instance;
    }


    /**
     * getDaoManager swallows its own failure and leaves the master null. The getDaoSession call
     * then throws, the exception is caught here and printed, and daoSession stays null, so later
     * calls fail with NullPointerException.
     */
    public void init() {
        // 创建数据库
        try {
            daoManager = DaoManager.getInstance();
            daoManager.getDaoManager(MyApplication.getInstance(), Db_Name);
            daoSession = daoManager.getDaoSession();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 获取单个数据表操作对象
     *
     * @param clazz
     * @return
     */
    public <T> T getDao(Class<? extends Object> clazz) {
        // The cast goes, unchecked, to whatever type the caller assigns the result to; greenDAO
        // throws when the class has no registered DAO.
        return (T) daoSession.getDao(clazz);
    }

    /**
     * 获取总数据库操作对象
     *
     * @return
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }


    @Override
    public void insert(Object clazz) {
        // For a list, the DAO comes from the first element's class and the whole list goes in one
        // transaction, so every element must be that same entity class. An empty list is rejected
        // because there is no element to pick a DAO from.
        if (clazz instanceof List<?>) {
            List<?> list = (List<?>) clazz;
            if (!list.isEmpty()) {
                Object obj = list.get(0);
                AbstractDao dao = getDao(obj.getClass());
                dao.insertInTx((List<Object>) clazz);
            } else {
                throw new IllegalArgumentException("List Object Not Allow Empty!");
            }
        } else {
            @SuppressWarnings({"rawtypes", "unchecked"}) AbstractDao dao = getDao(clazz.getClass());
            dao.insert(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Object clazz) {
        // Same dispatch as insert, but a row whose key already exists is replaced instead of
        // raising an error.
        if (clazz instanceof List<?>) {
            List<?> list = (List<?>) clazz;
            if (!list.isEmpty()) {
                Object obj = list.get(0);
                AbstractDao dao = getDao(obj.getClass());
                dao.insertOrReplaceInTx((List<Object>) clazz);
            } else {
                throw new IllegalArgumentException("List Object Not Allow Empty!");
            }
        } else {
            @SuppressWarnings({"rawtypes", "unchecked"}) AbstractDao dao = getDao(clazz.getClass());
            dao.insertOrReplace(clazz);
        }
    }


    @Override
    public void update(Object clazz) {
        // Same dispatch as insert; each entity is matched to its row by key.
        if (clazz instanceof List<?>) {
            List<?> list = (List<?>) clazz;
            if (!list.isEmpty()) {
                Object obj = list.get(0);
                AbstractDao dao = getDao(obj.getClass());
                dao.updateInTx((List<Object>) clazz);
            } else {
                throw new IllegalArgumentException("List Object Not Allow Empty!");
            }
        } else {
            @SuppressWarnings({"rawtypes", "unchecked"}) AbstractDao dao = getDao(clazz.getClass());
            dao.update(clazz);
        }
    }

    @Override
    public void delete(Object clazz) {
        // Same dispatch as insert; rows are found by each entity's key.
        if (clazz instanceof List<?>) {
            List<?> list = (List<?>) clazz;
            if (!list.isEmpty()) {
                Object obj = list.get(0);
                AbstractDao dao = getDao(obj.getClass());
                dao.deleteInTx((List<Object>) clazz);
            } else {
                throw new IllegalArgumentException("List Object Not Allow Empty!");
            }
        } else {
            @SuppressWarnings({"rawtypes", "unchecked"}) AbstractDao dao = getDao(clazz.getClass());
            dao.delete(clazz);
        }
    }

    @Override
    public void deleteByKey(Class<?> clazz, String uid) {
        // The key is always passed as a String, and the DAO receives it unchanged.
        @SuppressWarnings({"rawtypes", "unchecked"}) AbstractDao dao = getDao(clazz);
        dao.deleteByKey(uid);
    }

    @Override
    public void deleteAll(Class<?> clazz) {
        @SuppressWarnings({"rawtypes", "unchecked"}) AbstractDao dao = getDao(clazz);
        dao.deleteAll();
    }

    @Override
    public <T> T quaryByKey(Class<T> clazz, String uid) {
        @SuppressWarnings({"rawtypes", "unchecked"}) AbstractDao<T, Object> dao = getDao(clazz);
        T user = dao.load(uid);

        return user;
    }

    @Override
    public <T> List<T> quary(Class<T> clazz, String sql, String... uid) {
        @SuppressWarnings({"rawtypes", "unchecked"}) AbstractDao<T, Object> dao = getDao(clazz);
        return dao.queryRaw(sql, uid);
    }

    @Override
    public <T> List<T> quaryAll(Class<T> clazz) {
        @SuppressWarnings({"rawtypes", "unchecked"}) AbstractDao<T, Object> dao = getDao(clazz);
        return dao.loadAll();
    }

    /**
     * Uses the class-level T, unlike the other methods, which declare their own T.
     */
    public Database getDb(Class<T> clazz) {
        @SuppressWarnings({"rawtypes", "unchecked"}) AbstractDao<T, Object> dao = getDao(clazz);

        return dao.getDatabase();
    }

    @Override
    public <T> Cursor getcursor(Class<T> clazz, String sql, String... uid) {
        @SuppressWarnings({"rawtypes", "unchecked"}) AbstractDao<T, Object> dao = getDao(clazz);
        return dao.getDatabase().rawQuery(sql, uid);
    }

    /**
     * 1.查询单个.
     *
     * @param clazz.
     */
    public <T> void queryCall(Class clazz, WhereCondition wc) {
        try {
            AsyncSession asyncSession = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully() && onQuerySingleInterface != null) {
                        onQuerySingleInterface.onQuerySingleInterface(operation.getResult());
                    } else if (onQuerySingleInterface != null){
                        onQuerySingleInterface.onQuerySingleInterface(null);
                    }
                }
            });
            // greenDAO's unique query fails when more than one row matches; that failure reaches
            // the else branch above and is reported as null.
            asyncSession.queryUnique(daoSession.queryBuilder(clazz).where(wc).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 2.查询(list),查询全部用此方法
     *
     * @param clazz.
     */
    public void queryAllCall(Class clazz, Query<T> qr) {
        try {
            AsyncSession asyncSession = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    // The cast is unchecked; the list comes straight from the operation's result.
                    List<T> ts = (List<T>) operation.getResult();
                    onQueryAllInterface.onQueryAllBatchInterface(ts);

                }
            });
            if (qr == null)
                asyncSession.loadAll(clazz);
            else
                asyncSession.queryList(qr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 2.查询(list),queryList查询全部用此方法
     *
     * @param clazz.
     */
    public List<T> queryListCall(Class clazz, Query<T> qr) {
        try {
            List<T> list;
            AsyncSession asyncSession = daoSession.startAsyncSession();
            if (qr == null)
                list = (List<T>) asyncSession.loadAll(clazz).getResult();
            else
                list = (List<T>) asyncSession.queryList(qr).getResult();

            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 3.删除单个.
     *
     * @param bean
     */
    public void deleteSingleCall(T bean) {
        try {
            AsyncSession asyncSession = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully() && onDeleteInterface != null) {
                        onDeleteInterface.onDeleteInterface(true);
                    } else if (onDeleteInterface != null) {
                        onDeleteInterface.onDeleteInterface(false);
                    }
                }
            });
            asyncSession.delete(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 4.删除(批量).
     *
     * @param clazz.
     */
    public void deleteBatchCall(Class clazz, List<T> list) {
        try {
            AsyncSession asyncSession = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully() && onDeleteInterface != null) {
                        onDeleteInterface.onDeleteInterface(true);
                    } else if (onDeleteInterface != null) {
                        onDeleteInterface.onDeleteInterface(false);
                    }
                }
            });
            asyncSession.deleteInTx(clazz, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 5.通过id删除.
     *
     * @param clazz.
     */
    public void deleteByIdSingleCall(Class clazz, long id) {
        try {
            daoSession.getDao(clazz).deleteByKey(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 6.通过id批量删除.
     *
     * @param clazz.
     */
    public void deleteByIdBatchCall(Class clazz, List<Long> list) {
        try {
            daoSession.getDao(clazz).deleteByKeyInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 7.删除全部.
     *
     * @param clazz.
     */
    public void deleteAllCall(Class clazz) {
        try {
            AsyncSession asyncSession = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully() && onDeleteInterface != null) {
                        onDeleteInterface.onDeleteInterface(true);
                    } else if (onDeleteInterface != null) {
                        onDeleteInterface.onDeleteInterface(false);
                    }
                }
            });
            asyncSession.deleteAll(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 8.插入单个数据.
     *
     * @param entity
     */
    public void insertCall(final T entity) {
        try {
            AsyncSession asyncSession = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully() && onIsertInterface != null) {
                        onIsertInterface.onIsertInterface(true);
                    } else if (onIsertInterface != null) {
                        onIsertInterface.onIsertInterface(false);
                    }
                }
            });

            asyncSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    daoSession.insertOrReplace(entity);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 9.插入批量数据.
     *
     * @param clazz.
     */
    public <T> void insertBatchCall(Class clazz, final List<T> userList) {
        try {
            AsyncSession asyncSession = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully() && onIsertInterface != null) {
                        onIsertInterface.onIsertInterface(true);
                    } else if (onIsertInterface != null) {
                        onIsertInterface.onIsertInterface(false);
                    }
                }
            });

            asyncSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T user : userList) {
                        daoSession.insertOrReplace(user);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 10.更新单个数据
     *
     * @param clazz.
     */
    public <T> void updateSingleCall(Class clazz, final T bean) {
        try {
            AsyncSession asyncSession = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully() && onUpdateInterface != null) {
                        onUpdateInterface.onUpdateInterface(true);
                    } else if (onUpdateInterface != null) {
                        onUpdateInterface.onUpdateInterface(false);
                    }
                }
            });


            asyncSession.update(bean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Updates everything in list in one transaction and reports a single boolean to
     * onUpdateInterface.
     */
    public <T> void updateBatchCall(Class clazz, final List<T> list) {
        try {
            AsyncSession asyncSession = daoSession.startAsyncSession();
            asyncSession.setListenerMainThread(new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully() && onUpdateInterface != null) {
                        onUpdateInterface.onUpdateInterface(true);
                    } else if (onUpdateInterface != null) {
                        onUpdateInterface.onUpdateInterface(false);
                    }
                }
            });


            asyncSession.updateInTx(clazz, list);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Follows the same steps as queryListCall: it waits for the queued load or query and returns
     * its list, or null after an exception.
     */
    public List<T> queryList(Class clazz, Query<T> qr) {
        try {
            AsyncSession asyncSession = daoSession.startAsyncSession();
            List<T> list;

            if (qr == null)
                list = (List<T>) asyncSession.loadAll(clazz).getResult();
            else
                list = (List<T>) asyncSession.queryList(qr).getResult();
            return list;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


}
