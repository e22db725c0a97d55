/*
 * Keeps favourite sketches in a local SQLite table whose rows hold an auto-incremented key, a
 * sketch id and a sketch position. Each public method opens a new connection through the inner
 * helper, runs one statement and then closes that connection, so no connection is kept between
 * calls. The helper creates the table the first time the database is built and rebuilds it when
 * the version changes. The write methods take the table name and where clause from the caller,
 * while the two queries read the favourites table directly.
 */
package com.fenleria.motherdaygif;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SketchDatabase {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "Sketch.db";

    //favorite sketches
    public static final String FAVORITE_SKETCH_MASTER = "favorite_sketch_master";
    public static final String FAVORITE_SKETCH_ID = "favorite_sketch_id";
    public static final String SKETCH_POSITION = "sketch_position";
    public static final String SKETCH_ID = "sketch_id";
    private static final String CREATE_TABLE_FAVORITE = "CREATE TABLE IF NOT EXISTS " + FAVORITE_SKETCH_MASTER + " (" + FAVORITE_SKETCH_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + SKETCH_ID + " INTEGER, " + SKETCH_POSITION + " INTEGER);";
    private final Context context;
    private SQLiteDatabase sqLiteDb;

    public SketchDatabase(Context context) {
        this.context = context;
    }

    /**
     * The result is true on every call, and the row id that insert reports is not passed back.
     */
    public boolean insertData(String table, ContentValues contentValues) {
        open();
        sqLiteDb.insert(table, null, contentValues);
        close();
        return true;
    }

    /**
     * Each ? in the where clause is bound from arg in order, and a null where clause updates every
     * row in the table.
     */
    public boolean updateRowData(String table, ContentValues contentValues, String where, String[] arg) {
        open();
        sqLiteDb.update(table, contentValues, where, arg);
        close();
        return true;
    }

    /**
     * As with the update, a null where clause removes every row.
     */
    public boolean deleteRowData(String table, String where, String[] arg) {
        open();
        sqLiteDb.delete(table, where, arg);
        close();
        return true;
    }

    /**
     * Moves the cursor to the first row when any rows exist, and an empty table gives a cursor
     * whose count is zero.
     */
    public Cursor getAllFavouriteSketches() {
        open();
        Cursor cursor = sqLiteDb.rawQuery("SELECT * FROM " + FAVORITE_SKETCH_MASTER, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
            }
        }
        close();
        return cursor;
    }

    public Cursor getFavouriteSketch(int id) {
        open();
        // Rows are matched on sketch position, not on sketch id, so the argument must be a
        // position value.
        String selectQuery = "SELECT * FROM " + FAVORITE_SKETCH_MASTER + " WHERE " + SKETCH_POSITION + " ='" + id + "'";
        Cursor cursor = sqLiteDb.rawQuery(selectQuery, null);

        if (cursor != null)
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
            }
        close();
        return cursor;
    }


    // ---opens the database---
    private SketchDatabase open() throws SQLException {
        DatabaseHelper db = new DatabaseHelper(context);
        sqLiteDb = db.getWritableDatabase();
        sqLiteDb = db.getReadableDatabase();
        // SQLite holds the foreign-key setting for each connection, so it has to be set again on
        // every open.
        if (!sqLiteDb.isReadOnly()) {
            sqLiteDb.execSQL("PRAGMA foreign_keys=ON;");
        }
        return this;
    }

    // ---closes the database---
    private void close() {
        if (sqLiteDb != null) {
            if (sqLiteDb.isOpen()) {
                sqLiteDb.close();
            }
        }
    }

    private class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_FAVORITE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // Dropping and recreating the table loses every stored favourite whenever the version
            // number changes.
            if (oldVersion != newVersion) {
                database.execSQL("DROP TABLE IF EXISTS " + FAVORITE_SKETCH_MASTER);
                onCreate(database);
            }
        }
    }
}
