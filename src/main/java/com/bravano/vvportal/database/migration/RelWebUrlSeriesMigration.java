/*
 * Holds the schema steps for the rel_web_url_series link table. createRelWebUrlSeriesTableBasic
 * followed by addRelWebUrlSeriesColumns gives the same columns and defaults as
 * createRelWebUrlSeriesTable. Both creates use the same index name and no IF NOT EXISTS, so
 * exactly one of them can run on a database.
 */
package com.bravano.vvportal.database.migration;

import android.database.sqlite.SQLiteDatabase;

public class RelWebUrlSeriesMigration {
    /**
     * Full current schema for a fresh table. app_id defaults to 1479094432, as it does for rows
     * upgraded through addRelWebUrlSeriesColumns.
     */
    public static void createRelWebUrlSeriesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE rel_web_url_series(" +
                "web_url_id INTEGER DEFAULT 0," +
                "series_id INTEGER DEFAULT 0," +
                "web_order INTEGER DEFAULT 0," +
                "service_type INTEGER DEFAULT 0," +
                "service_id INTEGER DEFAULT 0," +
                "series_secondary_status INTEGER DEFAULT 0," +
                "app_id INTEGER  DEFAULT 1479094432)");
        // The index covers web_url_id, series_id, service_id and service_type in that order, so
        // lookups can use it starting from web_url_id.
        db.execSQL("CREATE INDEX tbl_rel_web_url_series_id_ty_or_st_si " +
                "ON rel_web_url_series(web_url_id,series_id,service_id,service_type)");
    }

    public static void createRelWebUrlSeriesTableBasic(SQLiteDatabase db) {
        // This older schema has no app_id or series_secondary_status column until
        // addRelWebUrlSeriesColumns runs.
        db.execSQL("CREATE TABLE rel_web_url_series(" +
                "web_url_id INTEGER DEFAULT 0," +
                "series_id INTEGER DEFAULT 0," +
                "web_order INTEGER DEFAULT 0," +
                "service_type INTEGER DEFAULT 0," +
                "service_id INTEGER DEFAULT 0)");
        db.execSQL("CREATE INDEX tbl_rel_web_url_series_id_ty_or_st_si " +
                "ON rel_web_url_series(web_url_id,series_id,service_id,service_type)");
    }

    public static void addRelWebUrlSeriesColumns(SQLiteDatabase db) {
        // Rows that already exist take the fixed app id literal. This matches what a freshly
        // created full table gives new rows.
        db.execSQL("ALTER TABLE rel_web_url_series ADD app_id INTEGER DEFAULT 1479094432");
        db.execSQL("ALTER TABLE rel_web_url_series ADD series_secondary_status INTEGER DEFAULT 0");
    }
}
