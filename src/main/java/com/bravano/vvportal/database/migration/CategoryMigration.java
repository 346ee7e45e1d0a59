/*
 * Holds the SQLite schema steps for the category_new table. The full create contains every column.
 * The basic create lacks the company/app columns and the pad/phone cover columns, which
 * addCategoryCompanyColumns and addCategoryCoverColumns add later. The two add steps touch
 * disjoint columns, so their order does not matter, but each may run only once.
 */
package com.bravano.vvportal.database.migration;

import android.database.sqlite.SQLiteDatabase;

public class CategoryMigration {
    public static void createCategoryTable(SQLiteDatabase db) {
        // This full schema already includes the columns that both add methods create. Calling
        // either add method after it fails on a duplicate column.
        db.execSQL("CREATE TABLE category_new(" +
                "category_id INTEGER DEFAULT 0," +
                "category_company_id INTEGER DEFAULT 0," +
                "category_company_identifier TEXT DEFAULT ''," +
                "category_app_id INTEGER DEFAULT 0," +
                "category_app_identifier TEXT DEFAULT ''," +
                "category_channel_id INTEGER DEFAULT 0," +
                "category_name TEXT DEFAULT ''," +
                "category_book_count INTEGER DEFAULT 0,"+
                "category_open_book_count INTEGER DEFAULT 0,"+
                "category_order INTEGER DEFAULT 0," +
                "category_cover_url TEXT DEFAULT ''," +
                "category_cover_pad TEXT DEFAULT ''," +
                "category_cover_phone TEXT DEFAULT '')");
        // The composite index leads with category_id, so it serves lookups by id, and by id plus
        // channel.
        db.execSQL("CREATE INDEX tbl_category_new_id_ci_or ON category_new(category_id,category_channel_id,category_order)");
    }

    public static void addCategoryCompanyColumns(SQLiteDatabase db, int companyId, String companyIdentifier, String appIdentifier) {
        // Existing rows take companyId as their value here. For example, companyId 3 leaves every
        // pre-existing category with category_company_id 3.
        db.execSQL("ALTER TABLE category_new ADD category_company_id INTEGER  DEFAULT " + companyId);
        // The identifier strings are placed into the SQL unquoted, so the caller must pass them as
        // ready SQL literals.
        db.execSQL("ALTER TABLE category_new ADD category_company_identifier TEXT  DEFAULT " + companyIdentifier);
        // Unlike the other three columns, app id is a fixed literal and not a parameter.
        db.execSQL("ALTER TABLE category_new ADD category_app_id INTEGER  DEFAULT 1479094432");
        db.execSQL("ALTER TABLE category_new ADD category_app_identifier TEXT  DEFAULT " + appIdentifier);
    }

    public static void createCategoryTableBasic(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE category_new(" +
                "category_id INTEGER DEFAULT 0," +
                "category_channel_id INTEGER DEFAULT 0," +
                "category_name TEXT DEFAULT ''," +
                "category_book_count INTEGER DEFAULT 0,"+
                "category_open_book_count INTEGER DEFAULT 0,"+
                "category_order INTEGER DEFAULT 0," +
                "category_cover_url TEXT DEFAULT '')");
        // This uses the same index name as createCategoryTable, so the two create methods are
        // alternatives, never both.
        db.execSQL("CREATE INDEX tbl_category_new_id_ci_or ON category_new(category_id,category_channel_id,category_order)");
    }

    public static void addCategoryCoverColumns(SQLiteDatabase db) {
        // Existing rows get the empty string for both cover columns. This matches the default in
        // the full create.
        db.execSQL("ALTER TABLE category_new ADD category_cover_pad TEXT DEFAULT ''");
        db.execSQL("ALTER TABLE category_new ADD category_cover_phone TEXT DEFAULT ''");
    }
}
