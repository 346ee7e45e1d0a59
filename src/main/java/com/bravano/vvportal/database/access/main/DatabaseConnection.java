/*
 * Holds one SQLiteDatabase handle, fixed at construction and returned as is by getDatabase;
 * opening and closing it are left to whoever created it.
 */
package com.bravano.vvportal.database.access.main;

import android.database.sqlite.SQLiteDatabase;

/**
 * The open app database that DatabaseManager hands out.
 */
public class DatabaseConnection {
    private final SQLiteDatabase database;

    public DatabaseConnection(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
