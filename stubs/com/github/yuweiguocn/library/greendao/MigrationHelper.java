package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.github.yuweiguocn:GreenDaoUpgradeHelper (not served by the registry): upgrades a
 * greenDAO schema while keeping the rows of the given tables. Each table is copied to a temporary
 * table, all tables are dropped and created again through the listener, then the columns the old
 * and new table share are copied back. A new NOT NULL column without a default gets 0 (or '').
 */
public final class MigrationHelper {

    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    private MigrationHelper() {
    }

    /**
     * Drops and re-creates every table of the schema.
     */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            db.execSQL("DROP TABLE IF EXISTS " + quote(temp));
            if (tableExists(db, table)) {
                db.execSQL("CREATE TABLE " + quote(temp) + " AS SELECT * FROM " + quote(table));
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            if (!tableExists(db, temp)) {
                continue;
            }
            restore(db, table, temp);
            db.execSQL("DROP TABLE " + quote(temp));
        }
    }

    /**
     * Copies the rows of temp into table, column by column name.
     */
    private static void restore(Database db, String table, String temp) {
        List<String> oldColumns = new ArrayList<>();
        Cursor old = db.rawQuery("PRAGMA table_info(" + quote(temp) + ")", null);
        try {
            while (old.moveToNext()) {
                oldColumns.add(old.getString(old.getColumnIndexOrThrow("name")));
            }
        } finally {
            old.close();
        }
        List<String> into = new ArrayList<>();
        List<String> values = new ArrayList<>();
        Cursor cur = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            while (cur.moveToNext()) {
                String name = cur.getString(cur.getColumnIndexOrThrow("name"));
                if (oldColumns.contains(name)) {
                    into.add(quote(name));
                    values.add(quote(name));
                } else if (cur.getInt(cur.getColumnIndexOrThrow("notnull")) == 1
                        && cur.isNull(cur.getColumnIndexOrThrow("dflt_value"))
                        && cur.getInt(cur.getColumnIndexOrThrow("pk")) == 0) {
                    String type = cur.getString(cur.getColumnIndexOrThrow("type"));
                    into.add(quote(name));
                    values.add(type != null && type.toUpperCase().contains("TEXT") ? "''" : "0");
                }
            }
        } finally {
            cur.close();
        }
        if (!into.isEmpty()) {
            db.execSQL("INSERT INTO " + quote(table) + " (" + TextUtils.join(",", into) + ") SELECT "
                    + TextUtils.join(",", values) + " FROM " + quote(temp));
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
