/*
 * Rebuilds one app's series_channel_name rows in a single transaction on a connection the caller
 * opened and still owns. It deletes those rows, then inserts one row per channel of each series of
 * that app whose page id is non-zero.
 */
package com.bravano.vvportal.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.bravano.vvportal.database.access.main.DatabaseConnection;

public class DataUpgrader {
    /**
     * Rebuilds the series_channel_name rows of the given app: the name of each channel that shows
     * one of the app's series pages.
     */
    public static void upgrade(DatabaseConnection connection, int appId) {
        SQLiteDatabase db = connection.getDatabase();
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM series_channel_name WHERE target_app_id = ?", new Object[]{appId});
            db.execSQL("INSERT INTO series_channel_name(page_id,target_app_id,name_text) " +
                    "SELECT series.series_page_id, ?, channel.channel_name " +
                    "FROM series JOIN channel ON channel.channel_series_id = series.series_id " +
                    "WHERE series.series_app_id = ? AND series.series_page_id != 0", new Object[]{appId, appId});
            // Marking success before endTransaction commits both statements; if either throws,
            // endTransaction rolls back and the old rows stay.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
