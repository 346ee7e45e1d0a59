/*
 * Holds the schema steps for the series table. createSeriesTable builds the full table with both
 * indexes. Each add method brings an older table up by one or two columns and can run once.
 * createSeriesPageIndex is public so an upgraded table can get the page index after its column
 * exists.
 */
package com.bravano.vvportal.database.migration;

import android.database.sqlite.SQLiteDatabase;

public class SeriesMigration {
    public static void createSeriesTable(SQLiteDatabase db) {
        // The full schema contains every column that the add methods create. Calling any of them
        // after this fails with a duplicate column error.
        db.execSQL("CREATE TABLE series(" +
                "series_id INTEGER DEFAULT 0," +
                "series_app_id INTEGER DEFAULT 0," +
                "series_identifier TEXT DEFAULT ''," +
                "series_company_id INTEGER DEFAULT 0," +
                "series_company_identifier TEXT DEFAULT ''," +
                "series_name TEXT DEFAULT ''," +
                "series_short_name TEXT DEFAULT ''," +
                "series_type INTEGER DEFAULT 0," +
                "series_cover TEXT DEFAULT ''," +
                "series_book_id TEXT DEFAULT ''," +
                "series_sell_status INTEGER DEFAULT 0," +
                "series_current_price REAL DEFAULT 0," +
                "series_original_price REAL DEFAULT 0," +
                "series_url TEXT DEFAULT ''," +
                "series_channel_cover TEXT DEFAULT ''," +
                "series_thumb TEXT DEFAULT ''," +
                "update_time INTEGER DEFAULT 0," +
                "series_valid_period INTEGER DEFAULT 0," +
                "series_intro TEXT DEFAULT ''," +
                "series_page_id INTEGER DEFAULT 0," +
                "secondary_status INTEGER DEFAULT 0)");
        // An index on series_id alone speeds lookups of a single series by id.
        db.execSQL("CREATE INDEX tbl_series_si ON series(series_id)");
        // createSeriesTable creates the page index itself, so calling createSeriesPageIndex again
        // on the same table fails because the index already exists.
        createSeriesPageIndex(db);
    }

    public static void createSeriesPageIndex(SQLiteDatabase db) {
        // series_page_id must already exist. On an older table, run addSeriesIntroAndPageId first
        // or this statement fails.
        db.execSQL("CREATE INDEX tbl_series_pi ON series(series_page_id)");
    }

    public static void addSeriesValidPeriod(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE series ADD series_valid_period INTEGER DEFAULT 0");
    }

    public static void addSeriesSecondaryStatus(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE series ADD secondary_status INTEGER DEFAULT 0");
    }

    public static void addSeriesIntroAndPageId(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE series ADD series_intro TEXT DEFAULT ''");
        // After this column is added, the caller still has to call createSeriesPageIndex. This
        // method does not create the index.
        db.execSQL("ALTER TABLE series ADD series_page_id INTEGER DEFAULT 0");
    }

    public static void addSeriesShortName(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE series ADD series_short_name TEXT DEFAULT ''");
    }

    public static void addSeriesAppId(SQLiteDatabase db) {
        // Existing series rows read the fixed app id literal, not 0 as in the full create.
        db.execSQL("ALTER TABLE series ADD series_app_id INTEGER  DEFAULT 1479094432");
    }
}
