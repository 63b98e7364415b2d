/*
 * Stores dam readings in the local SQLite table apdams, with one text column per field and an
 * integer _id key. MainActivity empties the table with deleteapdams and refills it one row per dam
 * with insertapdams. It then reads the rows back with getallapdams and getallapdamsdb. The query
 * methods hand back open cursors, and the caller must close them.
 */
package com.garsavo.apps.andhradams;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "APDamsJSON";
    private static final int DATABASE_VERSION = 2;


    private static final String TABLE_APDAMSNAME = "apdams";
    private static final String COLUMN_DAMNAME = "Damname";
    private static final String COLUMN_FRL = "Frl";
    private static final String COLUMN_GROSSCAPACITY = "Grosscapacity";
    private static final String COLUMN_CURRENTFEET = "Currentfeet";
    private static final String COLUMN_CURRENTHOLDING = "Currentholding";
    private static final String COLUMN_INFLOW = "Inflow";
    private static final String COLUMN_OUTFLOW = "Outflow";
    private static final String COLUMN_LASTYEARFEET = "Lastyearfeet";
    private static final String COLUMN_LASTYEARHOLDING = "Lastyearholding";
    private static final String COLUMN_UPDATEDDATE = "Updateddate";
    private static final String COLUMN_LASTYEARDATE = "Lastyeardate";

    /**
     * Every reading column is text, so numeric order needs parsing, as MainActivity's sorts do.
     * "_id integer primary key" aliases SQLite's rowid, so each insert gets an id automatically.
     */
    String createTableSql = "create table " + TABLE_APDAMSNAME + "(_id integer primary key,"
            + COLUMN_DAMNAME + " text,"
            + COLUMN_FRL + " text,"
            + COLUMN_GROSSCAPACITY + " text,"
            + COLUMN_CURRENTFEET + " text,"
            + COLUMN_CURRENTHOLDING + " text,"
            + COLUMN_INFLOW + " text,"
            + COLUMN_OUTFLOW + " text,"
            + COLUMN_LASTYEARFEET + " text,"
            + COLUMN_LASTYEARHOLDING + " text,"
            + COLUMN_UPDATEDDATE+ " text,"
            + COLUMN_LASTYEARDATE+ " text)";


    public SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Runs only when the database file does not exist yet.
        db.execSQL(createTableSql);
    }
    /**
     * Called when DATABASE_VERSION is higher than the stored version. As written it changes
     * nothing, so an existing table keeps its current columns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }

    /**
     * There is no ORDER BY, so rows come back in whatever order SQLite returns them. loadDates
     * relies on the first of these rows.
     */
    public Cursor getallapdams() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from " + TABLE_APDAMSNAME, null);
    }

    public Cursor getallapdamsdb(String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The date is bound to "?". If date is null, String.valueOf turns it into the text "null",
        // so only rows with that literal Updateddate match.
        return db.rawQuery("select * from " + TABLE_APDAMSNAME + " where " + COLUMN_UPDATEDDATE + " = ?", new String[]{String.valueOf(date)});
    }

    public Cursor getapdamsdb(String damName) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns every stored row whose Damname equals damName exactly, with case counting.
        return db.rawQuery("select * from " + TABLE_APDAMSNAME + " where " + COLUMN_DAMNAME + " = ?", new String[]{String.valueOf(damName)});
    }

    public void deleteapdams() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_APDAMSNAME, null,null);
        // Closes the connection; the next getWritableDatabase call opens it again.
        db.close();
    }


    /**
     * Adds one row and returns its new row id, or -1 if the insert fails. Nothing checks for
     * duplicates, so two calls for the same dam give two rows.
     */
    public long insertapdams(String damname, String frl, String grosscapacity, String currentfeet, String currentholding, String inflow, String outflow, String lastyearfeet, String lastyearholding, String updateddate, String lastyeardate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_DAMNAME, damname);
        values.put(COLUMN_FRL, frl);
        values.put(COLUMN_GROSSCAPACITY, grosscapacity);
        values.put(COLUMN_CURRENTFEET, currentfeet);
        values.put(COLUMN_CURRENTHOLDING, currentholding);
        values.put(COLUMN_INFLOW, inflow);
        values.put(COLUMN_OUTFLOW, outflow);
        values.put(COLUMN_LASTYEARFEET, lastyearfeet);
        values.put(COLUMN_LASTYEARHOLDING, lastyearholding);
        values.put(COLUMN_UPDATEDDATE, updateddate);
        values.put(COLUMN_LASTYEARDATE, lastyeardate);

        return db.insert(TABLE_APDAMSNAME, null, values);

    }
}
