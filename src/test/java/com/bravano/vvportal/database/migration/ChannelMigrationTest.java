/*
 * Checks ChannelMigration on in-memory databases. A fresh create gives 35 columns and one index.
 * The nine-column old table, run through every add method in order, must end with the same column
 * names as a fresh table and keep its row. Two more tests pass the same platform database through
 * the SQLCipher class, so what those methods do is read back from the platform side.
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
public class ChannelMigrationTest {
    /** The channel columns that no add method adds. */
    private static final String OLD_CHANNEL_TABLE = "CREATE TABLE channel(channel_id INTEGER DEFAULT 0,"
            + "channel_name TEXT DEFAULT '',channel_show_type INTEGER DEFAULT 0,channel_show_in_client INTEGER DEFAULT 0,"
            + "channel_type INTEGER DEFAULT 0,channel_order INTEGER DEFAULT 0,channel_series_id TEXT DEFAULT '',"
            + "channel_location INTEGER DEFAULT 0,channel_identifier TEXT DEFAULT '')";

    private static SQLiteDatabase freshDatabase() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        ChannelMigration.createChannelTableAndIndex(db);
        return db;
    }

    @Test
    public void createMakesTableAndIndex() {
        SQLiteDatabase db = freshDatabase();
        assertEquals(35, Schema.columns(db, "channel").size());
        assertEquals(Set.of("tbl_channel_l_o_ci"), Schema.indexes(db, "channel"));
    }

    @Test
    public void upgradedOldTableMatchesFreshTable() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(OLD_CHANNEL_TABLE);
        db.execSQL("INSERT INTO channel(channel_id, channel_name) VALUES (3, 'news')");

        // The arguments here come in the order app identifier, company identifier, company id,
        // unlike the category methods; the identifiers are quoted SQL literals.
        ChannelMigration.addChannelCompanyColumns(db, "'app'", "'company'", 42);
        ChannelMigration.addChannelPageLineCount(db);
        ChannelMigration.addChannelSplitColumns(db);
        ChannelMigration.addChannelInsideSplitColumns(db);
        ChannelMigration.addChannelPageLayoutColumns(db);
        ChannelMigration.addChannelPicturePosition(db);
        ChannelMigration.addChannelOrgAndLogoColumns(db);

        // Only the set of names is compared, so the upgraded table's column order, types and
        // defaults may differ from a fresh one.
        assertEquals(Schema.columns(freshDatabase(), "channel"), Schema.columns(db, "channel"));
        assertEquals("news|42|company|1479094432|app", Schema.value(db, "SELECT channel_name || '|' || "
                + "channel_company || '|' || channel_company_identifier || '|' || channel_app_id || '|' || "
                + "channel_app_identifier FROM channel WHERE channel_id = 3"));
    }

    @Test
    public void sqlCipherCreateMatchesPlatformCreate() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The SQLCipher object wraps db, so the columns and indexes it creates are read straight
        // back from db.
        ChannelMigration.createChannelTableAndIndex(new net.sqlcipher.database.SQLiteDatabase(db));
        SQLiteDatabase platform = freshDatabase();
        assertEquals(Schema.columns(platform, "channel"), Schema.columns(db, "channel"));
        assertEquals(Schema.indexes(platform, "channel"), Schema.indexes(db, "channel"));
    }

    @Test
    public void sqlCipherOrgColumnsAddOnceOnly() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(OLD_CHANNEL_TABLE);
        net.sqlcipher.database.SQLiteDatabase cipher = new net.sqlcipher.database.SQLiteDatabase(db);

        ChannelMigration.addChannelOrgColumns(cipher);

        assertTrue(Schema.columns(db, "channel").containsAll(Set.of("channel_org_id", "channel_bg_img", "channel_logo")));
        // A second run fails with the platform SQLiteException because SQLite rejects adding a
        // column that already exists, so these add methods cannot be repeated.
        assertThrows(SQLiteException.class, () -> ChannelMigration.addChannelOrgColumns(cipher));
    }
}
