/*
 * Reference-counts one writable database from the helper, shared through a single instance that
 * initializeInstance must set before getInstance returns anything but null. Static methods lock
 * the class, the others lock the instance.
 */
package com.bravano.vvportal.database.access.main;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * Shares one connection to the app's database. Each getConnection call is paired with a
 * closeConnection call; the database closes when the last caller has closed.
 */
public class DatabaseManager {
    private static DatabaseManager instance;

    private final SQLiteOpenHelper helper;
    private DatabaseConnection connection;
    private int openCount;

    private DatabaseManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Called once when the app starts, with the app's own helper.
     */
    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        instance = new DatabaseManager(helper);
    }

    public static synchronized DatabaseManager getInstance() {
        return instance;
    }

    public synchronized DatabaseConnection getConnection() {
        // The post-increment tests the count as it was before this call, so only the move from 0
        // to 1 opens the database.
        if (openCount++ == 0) {
            connection = new DatabaseConnection(helper.getWritableDatabase());
        }
        return connection;
    }

    public synchronized void closeConnection() {
        // Only the call that brings the count back to 0 closes the database and clears the
        // wrapper, so a later getConnection reopens it.
        if (--openCount == 0) {
            connection.getDatabase().close();
            connection = null;
        }
    }
}
