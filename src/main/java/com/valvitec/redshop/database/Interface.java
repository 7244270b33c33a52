/*
 * Declares the storage operations that DaoUtils implements and the callback types its asynchronous
 * methods report through. The data methods take an entity or a list of entities, or a class plus a
 * String key or raw SQL. Each callback interface has a single method, and the delete, insert and
 * update callbacks receive only a boolean for success.
 */
package com.valvitec.redshop.database;

import android.database.Cursor;

import java.util.List;

/**
 * DaoUtils 接口
 */
public interface Interface {
    void insert(Object bean);

    void insertOrUpdate(Object bean);

    void update(Object bean);

    void delete(Object bean);

    /**
     * The key is a String whatever the entity's key column holds.
     */
    void deleteByKey(Class<? extends Object> clazz, String uid);

    void deleteAll(Class<? extends Object> clazz);

    <T> T quaryByKey(Class<T> clazz, String uid);

    <T> List<T> quary(Class<T> clazz, String sql, String... uid);

    <T> List<T> quaryAll(Class<T> clazz);

    /**
     * 获取 游标Cursor
     *
     * @param clazz
     * @param sql   :  sql语句
     * @param uid   ：条件
     * @param <T>
     * @return
     */

    <T> Cursor getcursor(Class<T> clazz, String sql, String... uid);



    //=======================回调接口===========================
    /**
     * 1.查询某个.
     *
     * @param <T>
     */
    public interface OnQuerySingleInterface<T> {
        /**
         * DaoUtils.queryCall passes the match here, or null both when no row exists and when the
         * query failed.
         */
        void onQuerySingleInterface(T user);
    }

    /**
     * 2.查询全部
     *
     * @param <T>
     */
    public interface OnQueryAllInterface<T> {
        void onQueryAllBatchInterface(List<T> result);
    }

    /**
     * 3.删除.
     */
    public interface OnDeleteInterface<T> {
        /**
         * Receives true when the queued delete finished without error, otherwise false.
         */
        void onDeleteInterface(boolean result);
    }

    /**
     * 3.插入
     */
    public interface OnIsertInterface<T> {
        void onIsertInterface(boolean result);
    }

    /**
     * 3.更新
     */
    public interface OnUpdateInterface<T> {
        void onUpdateInterface(boolean result);
    }
}
