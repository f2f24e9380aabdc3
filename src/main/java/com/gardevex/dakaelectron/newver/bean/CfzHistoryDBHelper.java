/*
 * Stores a keyword history for the cfz lookup in the SQLite table cfzhistory, one row per keyword
 * with its visit time. Whatever name, factory or version is passed in, the super call opens
 * database "cfzhistory" at version 1. The constructor keeps one writable connection in db that
 * every method uses. insertHistory trims the oldest rows below CACHE and then writes keyed by
 * keyword. getAll lists keywords newest first, and clearAll empties the table.
 */
package com.gardevex.dakaelectron.newver.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class CfzHistoryDBHelper extends SQLiteOpenHelper {
    /**
     * Row cap; insertHistory keeps the count below this before each write.
     */
    private final int CACHE = 11;
    SQLiteDatabase db =null ;

    public CfzHistoryDBHelper(Context context, String name,
                                 SQLiteDatabase.CursorFactory factory, int version) {

        // The constructor arguments are ignored; name, factory and version are fixed here.
        super(context, "cfzhistory", null, 1);
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTableSql = "create table cfzhistory ("
                +"keyword nvarchar(50) primary key not null,"
                + "visittime integer(13))";
        System.out.println("create cfz");
        db.execSQL(createTableSql);

    }

    /**
     * The fixed version 1 means no upgrade step ever has work to do.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    public long getTotal() {
        String getTotalSql = "select count(*) from cfzhistory ;";
        Cursor cursor = db.rawQuery(getTotalSql, null);
        cursor.moveToFirst();
        // Read by the literal column name "count(*)", since the query sets no alias.
        long length = cursor.getLong(cursor.getColumnIndex("count(*)"));
        cursor.close();
        return length;
    }

    public void deleteFromHistory() {
        // All rows tied at the smallest visittime go together, so one call may remove several.
        String deleteFromHistorySql = "Delete from cfzhistory " + " where visittime = ( " + "select MIN(visittime) from cfzhistory " + " );";
        db.execSQL(deleteFromHistorySql);
    }

    public void insertHistory(String keyword,long visittime) {
        // Repeats until fewer than 11 rows remain. From 11 rows, one pass leaves 10, and the
        // insert returns the table to 11.
        while (getTotal() >= CACHE) {
            deleteFromHistory();

        }
        ContentValues cv = new ContentValues();
        cv.put("keyword", keyword);
        cv.put("visittime", visittime);
        // keyword is the primary key, so an existing keyword only gets its visittime updated and
        // the row count does not grow.
        db.replace("cfzhistory", null, cv);
    }

    public List<String> getAll(){
        List<String> kwList = new ArrayList<String>();
        // Newest first, because ordering is on the stored visit time descending.
        String selectSql = "select * from cfzhistory order by visittime desc;";
        Cursor cursor = db.rawQuery(selectSql, null);
        while(cursor.moveToNext()){
            String kw = cursor.getString(cursor.getColumnIndex("keyword"));
            kwList.add(kw);
        }
        cursor.close();
        return kwList;
    }

    public void clearAll(){
        String deleteFromHistorySql = "Delete from cfzhistory ;";
        db.execSQL(deleteFromHistorySql);
    }
}
