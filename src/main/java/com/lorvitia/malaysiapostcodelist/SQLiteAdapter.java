/*
 * Gives read-only access to the postcode database, stored at a fixed absolute path. Callers open
 * it with openToRead, run queries and then close it. Every query reads through the database field
 * that openToRead sets, so a query run before openToRead, or after close, fails. Each query turns
 * its cursor into a list of HashMaps keyed by the ITEM_ constants of function, reads every column
 * as a string, and closes the cursor before returning. The helper's create and upgrade hooks are
 * empty, so opening the file never builds or changes tables.
 */
package com.lorvitia.malaysiapostcodelist;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SQLiteAdapter {
    /**
     * This absolute path is passed to the helper as the database name, so it opens this exact file
     * rather than a name inside the app's database folder.
     */
    public static final String MYDATABASE_NAME = "/data/data/com.lorvitia.malaysiapostcodelist/databases/malaysia_postcode.db";
    public static final int MYDATABASE_VERSION = 1;
    private Context context;
    private SQLiteDatabase sqLiteDatabase;
    private SQLiteHelper sqLiteHelper;

    public SQLiteAdapter(Context c) {
        this.context = c;
    }

    /**
     * Closes the database and then the helper. Both fields are set only by openToRead, so calling
     * close before it throws a NullPointerException.
     */
    public void close() {
        this.sqLiteDatabase.close();
        this.sqLiteHelper.close();
    }

    /**
     * Each call creates a new helper and replaces both fields, so every open is paired with a
     * close by the callers. Returns this so calls can be chained.
     */
    public SQLiteAdapter openToRead() throws SQLException {
        this.sqLiteHelper = new SQLiteHelper(this.context, MYDATABASE_NAME, null, MYDATABASE_VERSION);
        this.sqLiteDatabase = this.sqLiteHelper.getReadableDatabase();
        return this;
    }

    public class SQLiteHelper extends SQLiteOpenHelper {
        public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Returns one map per state, ordered by id. On an empty table moveToFirst fails and
     * isAfterLast is true, so the loop never runs and the list is empty.
     */
    public ArrayList<Map<String, Object>> query_state_name_all() {
        ArrayList<Map<String, Object>> data = new ArrayList<>();
        function func = new function();
        Cursor cursor = this.sqLiteDatabase.rawQuery("select state_name, id from state order by id", null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<>();
            map.put(func.ITEM_STATE_NAME, cursor.getString(0));
            // The id is read with getString, so the map holds text even when the column is
            // numeric.
            map.put(func.ITEM_ID, cursor.getString(1));
            data.add(map);
        }
        cursor.close();
        return data;
    }

    public ArrayList<Map<String, Object>> query_area_name_all(String state_name) {
        ArrayList<Map<String, Object>> data = new ArrayList<>();
        function func = new function();
        // Grouping by post_office gives one row per post office, and SQLite picks the other
        // columns from any row in that group. String.valueOf turns a null argument into the text
        // "null" before it is bound.
        Cursor cursor = this.sqLiteDatabase.rawQuery("select postcode, area, post_office, state_code, state_name from msia_postcode where state_name = ? group by post_office order by post_office", new String[]{String.valueOf(state_name)});
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<>();
            map.put(func.ITEM_POSTCODE, cursor.getString(0));
            map.put(func.ITEM_AREA, cursor.getString(1));
            map.put(func.ITEM_POST_OFFICE, cursor.getString(2));
            map.put(func.ITEM_STATE_CODE, cursor.getString(3));
            map.put(func.ITEM_STATE_NAME, cursor.getString(4));
            data.add(map);
        }
        cursor.close();
        return data;
    }

    public ArrayList<Map<String, Object>> query_postcode_result_all(String post_office) {
        ArrayList<Map<String, Object>> data = new ArrayList<>();
        function func = new function();
        // Returns every row for one post office, sorted by area, with the same five keys as
        // query_area_name_all.
        Cursor cursor = this.sqLiteDatabase.rawQuery("select postcode, area, post_office, state_code, state_name from msia_postcode where post_office = ? order by area", new String[]{String.valueOf(post_office)});
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<>();
            map.put(func.ITEM_POSTCODE, cursor.getString(0));
            map.put(func.ITEM_AREA, cursor.getString(1));
            map.put(func.ITEM_POST_OFFICE, cursor.getString(2));
            map.put(func.ITEM_STATE_CODE, cursor.getString(3));
            map.put(func.ITEM_STATE_NAME, cursor.getString(4));
            data.add(map);
        }
        cursor.close();
        return data;
    }

    public ArrayList<Map<String, Object>> query_search_result_all(String str) {
        ArrayList<Map<String, Object>> data = new ArrayList<>();
        function func = new function();
        // Wraps the text for a substring match: "bangi" becomes "%bangi%", and this is bound to
        // all four LIKE placeholders. A % or _ typed by the user keeps its LIKE meaning, and
        // SQLite's LIKE ignores case for ASCII letters.
        String pattern = "%" + str + "%";
        Cursor cursor = this.sqLiteDatabase.rawQuery("select postcode, area, post_office, state_code, state_name from msia_postcode where (postcode like ? or area like ? or post_office like ? or state_name like ?) order by state_name", new String[]{pattern, pattern, pattern, pattern});
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<>();
            map.put(func.ITEM_POSTCODE, cursor.getString(0));
            map.put(func.ITEM_AREA, cursor.getString(1));
            map.put(func.ITEM_POST_OFFICE, cursor.getString(2));
            map.put(func.ITEM_STATE_CODE, cursor.getString(3));
            map.put(func.ITEM_STATE_NAME, cursor.getString(4));
            data.add(map);
        }
        cursor.close();
        return data;
    }

    // Suggestions for the search field: postcodes, areas and state names
    public ArrayList queueAll() {
        // Builds one untyped list in three passes: distinct postcodes, then distinct areas, then
        // every state name in table order. A text that is both an area and a state name appears
        // twice.
        ArrayList sqlresults = new ArrayList();
        Cursor cursor = this.sqLiteDatabase.rawQuery("select postcode from msia_postcode group by postcode", null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            sqlresults.add(cursor.getString(0));
        }
        cursor.close();
        Cursor cursor2 = this.sqLiteDatabase.rawQuery("select area from msia_postcode group by area", null);
        for (cursor2.moveToFirst(); !cursor2.isAfterLast(); cursor2.moveToNext()) {
            sqlresults.add(cursor2.getString(0));
        }
        cursor2.close();
        Cursor cursor3 = this.sqLiteDatabase.rawQuery("select state_name, id from state", null);
        for (cursor3.moveToFirst(); !cursor3.isAfterLast(); cursor3.moveToNext()) {
            sqlresults.add(cursor3.getString(0));
        }
        cursor3.close();
        return sqlresults;
    }
}
