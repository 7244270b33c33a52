package net.sqlcipher;

/**
 * Stand-in for SQLCipher for Android (net.sqlcipher, native code that cannot run here): the cursor
 * type that greenDAO's encrypted database reads rows through.
 */
public interface Cursor extends android.database.Cursor {
}
