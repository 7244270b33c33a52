package net.sqlcipher.database;

import android.content.Context;
import android.database.CursorWrapper;

/**
 * Stand-in for SQLCipher for Android (net.sqlcipher, native code that cannot run here): the members
 * greenDAO's EncryptedDatabase calls, passed to a plain Android SQLite database. Nothing is
 * encrypted; the password given to SQLiteOpenHelper is not used.
 */
public class SQLiteDatabase {

    final android.database.sqlite.SQLiteDatabase plain;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase plain) {
        this.plain = plain;
    }

    /**
     * SQLCipher loads its native libraries here; the plain database needs none.
     */
    public static void loadLibs(Context context) {
    }

    public void execSQL(String sql) {
        plain.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        plain.execSQL(sql, bindArgs);
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        return new RowCursor(plain.rawQuery(sql, selectionArgs));
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(plain.compileStatement(sql));
    }

    public void beginTransaction() {
        plain.beginTransaction();
    }

    public void endTransaction() {
        plain.endTransaction();
    }

    public void setTransactionSuccessful() {
        plain.setTransactionSuccessful();
    }

    public boolean inTransaction() {
        return plain.inTransaction();
    }

    public boolean isDbLockedByCurrentThread() {
        return plain.isDbLockedByCurrentThread();
    }

    public boolean isOpen() {
        return plain.isOpen();
    }

    public void close() {
        plain.close();
    }

    /**
     * Named by SQLiteOpenHelper's constructor; greenDAO passes null.
     */
    public interface CursorFactory {
    }

    private static class RowCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        RowCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
