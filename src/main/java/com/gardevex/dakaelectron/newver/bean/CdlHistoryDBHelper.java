/*
 * Keeps a short keyword history in the SQLite table cdlhistory, one row per keyword with a visit
 * time. The constructor ignores its name, factory and version arguments: it always opens database
 * "cdlhistory" at version 1 and keeps one writable connection in db for every method.
 * insertHistory first evicts the oldest rows until fewer than CACHE remain, then writes by
 * keyword, so a repeated keyword only gets its time refreshed. getAll returns keywords newest
 * first.
 */
package com.gardevex.dakaelectron.newver.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class CdlHistoryDBHelper  extends SQLiteOpenHelper{

    /**
     * Upper bound on stored rows; inserts trim the table below this before writing.
     */
    private final int CACHE = 11;
    SQLiteDatabase db =null ;
	public CdlHistoryDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, "cdlhistory", null, 1);
		db = getWritableDatabase();
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		String createTableSql = "create table cdlhistory ("
                +"keyword nvarchar(50) primary key not null,"
                + "visittime integer(13))";
		System.out.println("oncreate cdl");
        db.execSQL(createTableSql);
	}
	
	public long getTotal() {
		
		String getTotalSql = "select count(*) from cdlhistory ;";
		Cursor cursor = db.rawQuery(getTotalSql, null);
		cursor.moveToFirst();
		// The column is literally named "count(*)" because the query gives it no alias.
		long length = cursor.getLong(cursor.getColumnIndex("count(*)"));
		cursor.close();
		return length;
	}

    public void deleteFromHistory() {
        // Removes every row sharing the smallest visittime, so tied times can drop more than one
        // row at once.
        String deleteFromHistorySql = "Delete from cdlhistory " + " where visittime = ( " + "select MIN(visittime) from cdlhistory " + " );";
        db.execSQL(deleteFromHistorySql);
    }

	public void insertHistory(String keyword,long visittime) {
		// With 11 rows, one pass deletes the oldest and leaves 10, so the insert brings it back to
		// 11. A loop covers tables that grew past the cap.
		while (getTotal() >= CACHE) {
			deleteFromHistory();

		}
		ContentValues cv = new ContentValues();
		cv.put("keyword", keyword);
		cv.put("visittime", visittime);
		// keyword is the primary key, so replace overwrites an existing keyword's row instead of
		// failing.
		db.replace("cdlhistory", null, cv);
	}	
	public boolean isOpen(){
		return db.isOpen();
	}
	public List<String> getAll(){
		List<String> kwList = new ArrayList<String>();
		String selectSql = "select * from cdlhistory order by visittime desc;";
		Cursor cursor = db.rawQuery(selectSql, null);
		while(cursor.moveToNext()){
			String kw = cursor.getString(cursor.getColumnIndex("keyword"));
			kwList.add(kw);
		}
		cursor.close();
		return kwList;
	}

	public void clearAll(){
		String deleteFromHistorySql = "Delete from cdlhistory ;";
		db.execSQL(deleteFromHistorySql);
	}
	/**
	 * The version is fixed at 1 in the constructor, so nothing is migrated here.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}


}
