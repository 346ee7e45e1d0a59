/*
 * Holds the schema steps for the channel table. One builder string defines the full table and
 * another its location index, and both createChannelTableAndIndex overloads share them. One
 * overload takes the Android SQLiteDatabase and the other the SQLCipher one, so both produce
 * identical schemas. The remaining methods each add a group of columns with ALTER TABLE. Each
 * group is already part of the full create, so it applies only to a table created before that
 * column existed, and only once.
 */
package com.bravano.vvportal.database.migration;

import android.database.sqlite.SQLiteDatabase;

public class ChannelMigration {
    public static void createChannelTableAndIndex(SQLiteDatabase db) {
        // The table must exist before the index is created, so these two statements cannot swap.
        db.execSQL(buildChannelTableSql());
        db.execSQL(buildChannelLocationIndexSql());
    }

    /**
     * This string includes every column that the ALTER methods below add. A table built from it
     * must not receive any of those ALTER steps afterwards.
     */
    private static String buildChannelTableSql() {
        return "CREATE TABLE channel(" +
                "channel_id INTEGER DEFAULT 0," +
                "channel_company INTEGER DEFAULT 0," +
                "channel_app_id INTEGER DEFAULT 0," +
                "channel_app_identifier TEXT DEFAULT ''," +
                "channel_company_identifier TEXT DEFAULT ''," +
                "channel_name TEXT DEFAULT ''," +
                "channel_show_type INTEGER DEFAULT 0," +
                "channel_show_in_client INTEGER DEFAULT 0," +
                "channel_type INTEGER DEFAULT 0," +
                "channel_order INTEGER DEFAULT 0," +
                "channel_series_id TEXT DEFAULT ''," +
                "channel_location INTEGER DEFAULT 0," +
                "channel_identifier TEXT DEFAULT ''," +
                "channel_page_line_count INTEGER DEFAULT 0," +
                "channel_second_name TEXT DEFAULT ''," +
                "channel_inside_split INTEGER DEFAULT 0," +
                "channel_top_split_phone INTEGER DEFAULT 0," +
                "channel_top_split_pad INTEGER DEFAULT 0," +
                "channel_top_split_pad_land INTEGER DEFAULT 0," +
                "channel_inside_split_phone INTEGER DEFAULT 0," +
                "channel_inside_split_pad INTEGER DEFAULT 0," +
                "channel_inside_split_pad_land INTEGER DEFAULT 0," +
                "view_count INTEGER DEFAULT 0," +
                "view_count_status INTEGER DEFAULT 0," +
                "channel_show_style INTEGER DEFAULT 0," +
                "in_page INTEGER DEFAULT 0," +
                "top_split INTEGER DEFAULT 0," +
                "model_pc INTEGER DEFAULT 0," +
                "model_phone INTEGER DEFAULT 0," +
                "color_phone INTEGER DEFAULT 0," +
                "picture_position INTEGER DEFAULT 0," +
                "logo_phone TEXT DEFAULT ''," +
                "channel_org_id INTEGER DEFAULT 0," +
                "channel_bg_img TEXT DEFAULT ''," +
                "channel_logo TEXT DEFAULT '')";
    }

    /**
     * channel_location is the index's leading column, so the index helps queries that filter by
     * location and sort by channel_order.
     */
    private static String buildChannelLocationIndexSql() {
        return "CREATE INDEX tbl_channel_l_o_ci ON channel(channel_location,channel_order,channel_id)";
    }

    /**
     * The parameter order differs from the category migrations: appIdentifier comes first and
     * companyId last. The identifier strings are placed into the SQL unquoted, so they must be
     * valid SQL literals.
     */
    public static void addChannelCompanyColumns(SQLiteDatabase db, String appIdentifier, String companyIdentifier, int companyId) {
        // The column is named channel_company, not channel_company_id. Existing rows read
        // companyId as their value.
        db.execSQL("ALTER TABLE channel ADD channel_company INTEGER  DEFAULT " + companyId);
        db.execSQL("ALTER TABLE channel ADD channel_company_identifier TEXT  DEFAULT " + companyIdentifier);
        // The app id default is a fixed literal, while the other three defaults come from the
        // parameters.
        db.execSQL("ALTER TABLE channel ADD channel_app_id INTEGER  DEFAULT 1479094432");
        db.execSQL("ALTER TABLE channel ADD channel_app_identifier TEXT  DEFAULT " + appIdentifier);
    }

    /**
     * Existing rows get 0 lines per page until the data is rewritten.
     */
    public static void addChannelPageLineCount(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE channel ADD channel_page_line_count INTEGER DEFAULT 0");
    }

    /**
     * This runs the same SQL as the Android overload, but on a SQLCipher database handle, so the
     * schema is identical.
     */
    public static void createChannelTableAndIndex(net.sqlcipher.database.SQLiteDatabase db) {
        db.execSQL(buildChannelTableSql());
        db.execSQL(buildChannelLocationIndexSql());
    }

    /**
     * This runs the same three ALTER statements as addChannelOrgAndLogoColumns, but on a SQLCipher
     * database. Use one or the other, not both, on the same table.
     */
    public static void addChannelOrgColumns(net.sqlcipher.database.SQLiteDatabase db) {
        //所属组织
        db.execSQL("ALTER TABLE channel ADD channel_org_id INTEGER DEFAULT 0");
        //背景图
        db.execSQL("ALTER TABLE channel ADD channel_bg_img TEXT DEFAULT ''");
        //频道logo
        db.execSQL("ALTER TABLE channel ADD channel_logo TEXT DEFAULT ''");
    }

    /**
     * This adds six columns in one step. If a statement fails partway, the earlier columns stay
     * added unless the caller wraps the step in a transaction.
     */
    public static void addChannelPageLayoutColumns(SQLiteDatabase db) {
        //页面内
        db.execSQL("ALTER TABLE channel ADD in_page INTEGER DEFAULT 0");
        //分隔-顶部
        db.execSQL("ALTER TABLE channel ADD top_split INTEGER DEFAULT 0");
        //实例样式-pc端
        db.execSQL("ALTER TABLE channel ADD model_pc INTEGER DEFAULT 0");
        //实例样式-手机端
        db.execSQL("ALTER TABLE channel ADD model_phone INTEGER DEFAULT 0");
        //底色-移动端
        db.execSQL("ALTER TABLE channel ADD color_phone INTEGER DEFAULT 0");
        //logo-手机端
        db.execSQL("ALTER TABLE channel ADD logo_phone TEXT DEFAULT ''");
    }

    /**
     * An existing row reads 0 until it is next written.
     */
    public static void addChannelPicturePosition(SQLiteDatabase db){
        //图片位置
        db.execSQL("ALTER TABLE channel ADD picture_position INTEGER DEFAULT 0");
    }

    /**
     * This is the Android SQLiteDatabase counterpart of addChannelOrgColumns, with the same
     * columns and defaults.
     */
    public static void addChannelOrgAndLogoColumns(SQLiteDatabase db) {
        //所属组织
        db.execSQL("ALTER TABLE channel ADD channel_org_id INTEGER DEFAULT 0");
        //背景图
        db.execSQL("ALTER TABLE channel ADD channel_bg_img TEXT DEFAULT ''");
        //频道logo
        db.execSQL("ALTER TABLE channel ADD channel_logo TEXT DEFAULT ''");
    }

    /**
     * These are the top-split columns. Their inside-split phone/pad counterparts come from
     * addChannelInsideSplitColumns, so a table needs both steps to reach the full schema.
     */
    public static void addChannelSplitColumns(SQLiteDatabase db) {
        //展示名称（二级）
        db.execSQL("ALTER TABLE channel ADD channel_second_name TEXT DEFAULT ''");
        //内置分割
        db.execSQL("ALTER TABLE channel ADD channel_inside_split INTEGER DEFAULT 0");
        //自定义分割-顶部-手机
        db.execSQL("ALTER TABLE channel ADD channel_top_split_phone INTEGER DEFAULT 0");
        //自定义分割-顶部-平板
        db.execSQL("ALTER TABLE channel ADD channel_top_split_pad INTEGER DEFAULT 0");
        //自定义分割-顶部-平板-横屏
        db.execSQL("ALTER TABLE channel ADD channel_top_split_pad_land INTEGER DEFAULT 0");
    }

    /**
     * Besides the inside-split columns, this step also adds the view count and show style columns.
     * All of them default to 0 for existing rows.
     */
    public static void addChannelInsideSplitColumns(SQLiteDatabase db) {
        //内置分割-手机
        db.execSQL("ALTER TABLE channel ADD channel_inside_split_phone INTEGER DEFAULT 0");
        //内置分割-平板
        db.execSQL("ALTER TABLE channel ADD channel_inside_split_pad INTEGER DEFAULT 0");
        //内置分割-平板-横屏
        db.execSQL("ALTER TABLE channel ADD channel_inside_split_pad_land INTEGER DEFAULT 0");
        //浏览量
        db.execSQL("ALTER TABLE channel ADD view_count INTEGER DEFAULT 0");
        //浏览量-状态
        db.execSQL("ALTER TABLE channel ADD view_count_status INTEGER DEFAULT 0");
        // 频道展示风格
        db.execSQL("ALTER TABLE channel ADD channel_show_style INTEGER DEFAULT 0");
    }
}
