/*
 * Holds the SQLite schema steps for the category_child_new table, each sending DDL to the database
 * through execSQL. createCategoryChildTableBasic followed by addCategoryChildCompanyColumns gives
 * the same columns as createCategoryChildTable, in a different order and with different defaults.
 * No statement uses IF NOT EXISTS, so each step may run only once on a given database.
 */
package com.bravano.vvportal.database.migration;

import android.database.sqlite.SQLiteDatabase;

public class CategoryChildMigration {
    public static void createCategoryChildTable(SQLiteDatabase db) {
        // In the full schema, the company and app columns default to 0 and ''. On the upgrade path
        // they default to the caller's values and a fixed app id literal instead.
        db.execSQL("CREATE TABLE category_child_new(" +
                "category_child_id INTEGER DEFAULT 0,"+
                "category_child_app_id INTEGER DEFAULT 0,"+
                "category_child_app_identifier TEXT DEFAULT '',"+
                "category_child_company_id INTEGER DEFAULT 0,"+
                "category_child_company_identifier TEXT DEFAULT '',"+
                "category_channel_id INTEGER DEFAULT 0,"+
                "category_parent_id INTEGER DEFAULT 0,"+
                "category_name TEXT DEFAULT '',"+
                "category_book_count INTEGER DEFAULT 0,"+
                "category_open_book_count INTEGER DEFAULT 0,"+
                "category_order INTEGER DEFAULT 0,"+
                "category_cover_url TEXT DEFAULT '')");
        db.execSQL("CREATE INDEX tbl_category_child_new_id_ci_pi_or ON category_child_new(category_child_id,category_channel_id,category_parent_id,category_order)");
    }

    public static void addCategoryChildCompanyColumns(SQLiteDatabase db, int companyId, String companyIdentifier, String appIdentifier) {
        // ALTER TABLE ADD with a DEFAULT makes existing rows read that default. With companyId 7,
        // every old row then reports category_child_company_id 7. Running this on a table that
        // already has the column fails with a duplicate column error.
        db.execSQL("ALTER TABLE category_child_new ADD category_child_company_id INTEGER  DEFAULT " + companyId);
        // companyIdentifier here and appIdentifier two lines down are concatenated without quotes.
        // Each must arrive as a complete SQL literal, quotes included.
        db.execSQL("ALTER TABLE category_child_new ADD category_child_company_identifier TEXT  DEFAULT " + companyIdentifier);
        db.execSQL("ALTER TABLE category_child_new ADD category_child_app_id INTEGER  DEFAULT 1479094432");
        db.execSQL("ALTER TABLE category_child_new ADD category_child_app_identifier TEXT  DEFAULT " + appIdentifier);
    }

    public static void createCategoryChildTableBasic(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE category_child_new(" +
                "category_child_id INTEGER DEFAULT 0,"+
                "category_channel_id INTEGER DEFAULT 0,"+
                "category_parent_id INTEGER DEFAULT 0,"+
                "category_name TEXT DEFAULT '',"+
                "category_book_count INTEGER DEFAULT 0,"+
                "category_open_book_count INTEGER DEFAULT 0,"+
                "category_order INTEGER DEFAULT 0,"+
                "category_cover_url TEXT DEFAULT '')");
        // This uses the same index name as the full create, so only one of the two create methods
        // can succeed on a database.
        db.execSQL("CREATE INDEX tbl_category_child_new_id_ci_pi_or ON category_child_new(category_child_id,category_channel_id,category_parent_id,category_order)");
    }
}
