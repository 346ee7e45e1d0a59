/*
 * Checks CategoryChildMigration on in-memory databases. A fresh create must give 12 columns and
 * one named index. The basic table upgraded by addCategoryChildCompanyColumns must end with the
 * same column names as a fresh table, and its existing row must gain the new values. Only column
 * names are compared, not their types or defaults.
 */
package com.bravano.vvportal.database.migration;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CategoryChildMigrationTest {
    @Test
    public void createMakesFullTableAndIndex() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        CategoryChildMigration.createCategoryChildTable(db);
        assertEquals(12, Schema.columns(db, "category_child_new").size());
        assertEquals(Set.of("tbl_category_child_new_id_ci_pi_or"), Schema.indexes(db, "category_child_new"));
    }

    @Test
    public void upgradedBasicTableMatchesFreshTableAndKeepsRows() {
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        CategoryChildMigration.createCategoryChildTable(fresh);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        CategoryChildMigration.createCategoryChildTableBasic(db);
        db.execSQL("INSERT INTO category_child_new(category_child_id, category_name) VALUES (7, 'old')");

        // The identifiers go in as SQL literals with their quotes included; the app id 1479094432
        // read back below is not an argument, so the method supplies it itself.
        CategoryChildMigration.addCategoryChildCompanyColumns(db, 42, "'company'", "'app'");

        assertEquals(Schema.columns(fresh, "category_child_new"), Schema.columns(db, "category_child_new"));
        assertEquals("old|42|company|1479094432|app", Schema.value(db, "SELECT category_name || '|' || "
                + "category_child_company_id || '|' || category_child_company_identifier || '|' || "
                + "category_child_app_id || '|' || category_child_app_identifier "
                + "FROM category_child_new WHERE category_child_id = 7"));
    }
}
