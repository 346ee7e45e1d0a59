/*
 * Checks SeriesChannelNameMigration. The create step must make the three-column table with one
 * index. upgradeSeriesChannelNameAsync, run through DatabaseManager on a helper-backed database,
 * must refill app 1479094432's rows and close the database. When the table is missing it must log
 * one error and still close the database. The io scheduler is swapped for trampoline around each
 * test so the async work ends before the assertions.
 */
package com.bravano.vvportal.database.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bravano.vvportal.database.access.main.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Set;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class SeriesChannelNameMigrationTest {
    /** The app's helper: onCreate makes series and channel, and series_channel_name when asked. */
    private static class Helper extends SQLiteOpenHelper {
        private final boolean withSeriesChannelName;

        Helper(Context context, boolean withSeriesChannelName) {
            // A named file database at version 1, so onCreate runs on the first
            // getWritableDatabase and onUpgrade is never reached.
            super(context, "app.db", null, 1);
            this.withSeriesChannelName = withSeriesChannelName;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            SeriesMigration.createSeriesTable(db);
            ChannelMigration.createChannelTableAndIndex(db);
            if (withSeriesChannelName) {
                SeriesChannelNameMigration.createSeriesChannelNameTable(db);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Before
    public void runIoOnCallingThread() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetRxJava() {
        // Resets every RxJava hook so later tests get the real schedulers.
        RxJavaPlugins.reset();
    }

    private static SQLiteDatabase openWithSeriesAndChannels(Helper helper) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Only channels 10 and 11 are expected in the result. They belong to series 1 of app
        // 1479094432 on page 100; channel 12 hangs off series 2 on page 0, and channel 13 off app
        // 555.
        db.execSQL("INSERT INTO series(series_id, series_app_id, series_page_id) VALUES "
                + "(1, 1479094432, 100), (2, 1479094432, 0), (3, 555, 300)");
        db.execSQL("INSERT INTO channel(channel_id, channel_series_id, channel_name) VALUES "
                + "(10, '1', 'News'), (11, '1', 'Sport'), (12, '2', 'No page'), (13, '3', 'Other app')");
        return db;
    }

    @Test
    public void createMakesTableAndIndex() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        SeriesChannelNameMigration.createSeriesChannelNameTable(db);
        assertEquals(Set.of("page_id", "target_app_id", "name_text"), Schema.columns(db, "series_channel_name"));
        assertEquals(Set.of("tbl_series_channel_name_pi_tai"), Schema.indexes(db, "series_channel_name"));
    }

    @Test
    public void asyncUpgradeFillsNamesOfThisAppsSeriesPagesAndClosesDatabase() {
        Helper helper = new Helper(RuntimeEnvironment.getApplication(), true);
        SQLiteDatabase db = openWithSeriesAndChannels(helper);
        // A stale row of the same app that the upgrade must delete, since no series has page 9.
        db.execSQL("INSERT INTO series_channel_name(page_id, target_app_id, name_text) VALUES (9, 1479094432, 'stale')");
        // Registered after opening, so the manager's getWritableDatabase returns the same cached
        // db that the test then finds closed.
        DatabaseManager.initializeInstance(helper);

        SeriesChannelNameMigration.upgradeSeriesChannelNameAsync();

        assertFalse(db.isOpen());
        // getReadableDatabase reopens the closed file, and sorting by name_text in the subquery
        // fixes the group_concat order as News then Sport.
        assertEquals("100|1479094432|News,100|1479094432|Sport", Schema.value(helper.getReadableDatabase(),
                "SELECT group_concat(page_id || '|' || target_app_id || '|' || name_text) "
                        + "FROM (SELECT * FROM series_channel_name ORDER BY name_text)"));
    }

    @Test
    public void asyncUpgradeWithoutTableLogsErrorAndClosesDatabase() {
        Helper helper = new Helper(RuntimeEnvironment.getApplication(), false);
        SQLiteDatabase db = openWithSeriesAndChannels(helper);
        DatabaseManager.initializeInstance(helper);

        SeriesChannelNameMigration.upgradeSeriesChannelNameAsync();

        assertFalse(db.isOpen());
        // Counts entries under the tag LogHelper uses, so exactly one exception must be logged.
        assertEquals(1, ShadowLog.getLogsForTag("LogHelper").size());
    }
}
