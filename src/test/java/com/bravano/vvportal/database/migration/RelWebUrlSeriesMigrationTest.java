/*
 * Checks RelWebUrlSeriesMigration. A fresh create gives 7 columns and one index, and the basic
 * table after addRelWebUrlSeriesColumns must match it by column names.
 */
package com.bravano.vvportal.database.migration;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RelWebUrlSeriesMigrationTest {
    @Test
    public void createMakesTableAndIndex() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        RelWebUrlSeriesMigration.createRelWebUrlSeriesTable(db);
        assertEquals(7, Schema.columns(db, "rel_web_url_series").size());
        assertEquals(Set.of("tbl_rel_web_url_series_id_ty_or_st_si"), Schema.indexes(db, "rel_web_url_series"));
    }

    @Test
    public void upgradedBasicTableMatchesFreshTableAndOldRowsBelongToThisApp() {
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        RelWebUrlSeriesMigration.createRelWebUrlSeriesTable(fresh);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        RelWebUrlSeriesMigration.createRelWebUrlSeriesTableBasic(db);
        db.execSQL("INSERT INTO rel_web_url_series(web_url_id, series_id) VALUES (1, 2)");

        // The method takes no app id, yet the old row reads app_id 1479094432 afterwards, so the
        // migration itself assigns rows that existed before the upgrade to that app.
        RelWebUrlSeriesMigration.addRelWebUrlSeriesColumns(db);

        assertEquals(Schema.columns(fresh, "rel_web_url_series"), Schema.columns(db, "rel_web_url_series"));
        assertEquals("1479094432", Schema.value(db, "SELECT app_id FROM rel_web_url_series WHERE web_url_id = 1"));
    }
}
