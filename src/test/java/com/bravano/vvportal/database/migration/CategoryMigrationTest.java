/*
 * Checks CategoryMigration in the same two ways. A fresh create gives 13 columns and one index.
 * The basic table, after the company upgrade and then the cover upgrade, must match a fresh table
 * by column names and keep its row.
 */
package com.bravano.vvportal.database.migration;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CategoryMigrationTest {
    @Test
    public void createMakesFullTableAndIndex() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        CategoryMigration.createCategoryTable(db);
        assertEquals(13, Schema.columns(db, "category_new").size());
        assertEquals(Set.of("tbl_category_new_id_ci_or"), Schema.indexes(db, "category_new"));
    }

    @Test
    public void upgradedBasicTableMatchesFreshTableAndKeepsRows() {
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        CategoryMigration.createCategoryTable(fresh);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        CategoryMigration.createCategoryTableBasic(db);
        db.execSQL("INSERT INTO category_new(category_id, category_name) VALUES (7, 'old')");

        CategoryMigration.addCategoryCompanyColumns(db, 42, "'company'", "'app'");
        CategoryMigration.addCategoryCoverColumns(db);

        assertEquals(Schema.columns(fresh, "category_new"), Schema.columns(db, "category_new"));
        // In SQLite a NULL operand makes the whole || chain NULL, so the trailing empty field
        // shows that category_cover_pad holds an empty string on the old row, not NULL.
        assertEquals("old|42|company|1479094432|app|", Schema.value(db, "SELECT category_name || '|' || "
                + "category_company_id || '|' || category_company_identifier || '|' || category_app_id || '|' || "
                + "category_app_identifier || '|' || category_cover_pad FROM category_new WHERE category_id = 7"));
    }
}
