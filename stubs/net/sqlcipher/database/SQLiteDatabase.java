/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase, which needs its Android-only
 * native library. It holds only what this code calls and hands each statement to a platform
 * database, with no encryption.
 */
package net.sqlcipher.database;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase database;

    /**
     * Unlike SQLCipher's class, which opens its own file with a key, this one takes no key and
     * only wraps a platform database opened elsewhere.
     */
    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }
}
