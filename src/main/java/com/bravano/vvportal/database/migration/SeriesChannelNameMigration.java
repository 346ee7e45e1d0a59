/*
 * Creates the series_channel_name table and starts a background data upgrade through DataUpgrader.
 * The upgrade borrows a connection from the shared DatabaseManager and always hands it back.
 */
package com.bravano.vvportal.database.migration;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;

import com.bravano.vvportal.database.access.main.DatabaseConnection;
import com.bravano.vvportal.database.access.main.DatabaseManager;
import com.bravano.vvportal.logs.LogHelper;
import com.bravano.vvportal.upgrade.DataUpgrader;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class SeriesChannelNameMigration {
    public static void createSeriesChannelNameTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE series_channel_name(" +
                "page_id INTEGER DEFAULT 0," +
                "target_app_id INTEGER DEFAULT 0," +
                "name_text TEXT DEFAULT '')");
        // The composite index lets lookups by page_id alone, or by page_id and target_app_id
        // together, use it.
        db.execSQL("CREATE INDEX tbl_series_channel_name_pi_tai ON series_channel_name(page_id,target_app_id)");
    }

    /**
     * The Disposable from subscribe is discarded, so the lint warning is suppressed. Callers
     * cannot cancel the job or wait for it, and the method returns before the upgrade runs.
     */
    @SuppressLint("CheckResult")
    public static void upgradeSeriesChannelNameAsync() {
        Completable.create(emitter -> {
            // This line is outside the try, so if getConnection throws, the finally does not run
            // and the error reaches the subscribe error handler.
            DatabaseConnection connection = DatabaseManager.getInstance().getConnection();
            try {
                DataUpgrader.upgrade(connection, 1479094432);
            } catch (Exception e) {
                // Upgrade failures are logged here and not passed to the emitter, so the
                // subscriber's error callback never sees them.
                LogHelper.logException(e);
            } finally {
                // Closing in finally returns the connection to DatabaseManager on both the success
                // and the failure path.
                DatabaseManager.getInstance().closeConnection();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(() -> {

                }, LogHelper::logException);
    }
}
