/*
 * Checks SeriesMigration. A fresh create gives 21 columns and two indexes. A 15-column old table,
 * run through every add step plus the page index, must match a fresh table by column and index
 * names. The last test pins that an add step fails on a table that already has its column.
 */
package com.bravano.vvportal.database.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SeriesMigrationTest {
    private static SQLiteDatabase freshDatabase() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        SeriesMigration.createSeriesTable(db);
        return db;
    }

    @Test
    public void createMakesTableAndBothIndexes() {
        SQLiteDatabase db = freshDatabase();
        assertEquals(21, Schema.columns(db, "series").size());
        assertEquals(Set.of("tbl_series_si", "tbl_series_pi"), Schema.indexes(db, "series"));
    }

    @Test
    public void upgradedOldTableMatchesFreshTable() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE series(series_id INTEGER DEFAULT 0,series_identifier TEXT DEFAULT '',"
                + "series_company_id INTEGER DEFAULT 0,series_company_identifier TEXT DEFAULT '',"
                + "series_name TEXT DEFAULT '',series_type INTEGER DEFAULT 0,series_cover TEXT DEFAULT '',"
                + "series_book_id TEXT DEFAULT '',series_sell_status INTEGER DEFAULT 0,"
                + "series_current_price REAL DEFAULT 0,series_original_price REAL DEFAULT 0,"
                + "series_url TEXT DEFAULT '',series_channel_cover TEXT DEFAULT '',series_thumb TEXT DEFAULT '',"
                + "update_time INTEGER DEFAULT 0)");
        // The old schema already has this index, so only the page index must be added later.
        db.execSQL("CREATE INDEX tbl_series_si ON series(series_id)");
        db.execSQL("INSERT INTO series(series_id, series_name) VALUES (5, 'old')");

        // Each step runs once on this old table, since a second ALTER would hit the same
        // duplicate-column error as the last test.
        SeriesMigration.addSeriesValidPeriod(db);
        SeriesMigration.addSeriesSecondaryStatus(db);
        SeriesMigration.addSeriesIntroAndPageId(db);
        SeriesMigration.addSeriesShortName(db);
        SeriesMigration.addSeriesAppId(db);
        SeriesMigration.createSeriesPageIndex(db);

        SQLiteDatabase fresh = freshDatabase();
        assertEquals(Schema.columns(fresh, "series"), Schema.columns(db, "series"));
        assertEquals(Schema.indexes(fresh, "series"), Schema.indexes(db, "series"));
        // The old row ends with app id 1479094432, which no argument supplies, and page id 0,
        // which DataUpgrader's non-zero page filter skips.
        assertEquals("old|1479094432|0", Schema.value(db,
                "SELECT series_name || '|' || series_app_id || '|' || series_page_id FROM series WHERE series_id = 5"));
    }

    @Test
    public void addOnFreshTableFailsWithDuplicateColumn() {
        SQLiteException error = assertThrows(SQLiteException.class,
                () -> SeriesMigration.addSeriesShortName(freshDatabase()));
        // The message doubles as the assertion's failure text, so a different error shows what
        // SQLite actually reported.
        assertTrue(error.getMessage(), error.getMessage().contains("duplicate column name"));
    }
}
