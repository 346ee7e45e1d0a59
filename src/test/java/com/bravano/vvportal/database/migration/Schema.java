/*
 * Each helper runs one query on the given database and reads column 0. It returns either a set of
 * names for a table's columns or indexes, or the first row's value, and try-with-resources closes
 * every cursor.
 */
package com.bravano.vvportal.database.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

/** Reads a table's columns and indexes, and single values, for the migration tests. */
final class Schema {
    static Set<String> columns(SQLiteDatabase db, String table) {
        // A set drops order and duplicates, and a table that does not exist gives an empty set
        // rather than an error.
        return strings(db, "SELECT name FROM pragma_table_info(?)", table);
    }

    static Set<String> indexes(SQLiteDatabase db, String table) {
        return strings(db, "SELECT name FROM sqlite_master WHERE type = 'index' AND tbl_name = ?", table);
    }

    static String value(SQLiteDatabase db, String sql) {
        try (Cursor cursor = db.rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    private static Set<String> strings(SQLiteDatabase db, String sql, String arg) {
        Set<String> names = new HashSet<>();
        try (Cursor cursor = db.rawQuery(sql, new String[]{arg})) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }
}
