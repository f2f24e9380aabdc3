/*
 * Records search keywords in table history of the database opened through DBHelper.DatabaseHelper.
 * The constructor opens a writable connection that stays open until close(). insertIntoHistory
 * drops the oldest rows when the count equals CACHE, then writes with replace. queryFromHistory
 * returns column 0 of each row, newest first, or null when the table is empty.
 */
package com.gardevex.dakaelectron.newver.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CyjHistoryHelper {
	private DBHelper.DatabaseHelper dbHelper;
	private SQLiteDatabase db;
	/**
	 * Row count at which an insert first evicts the oldest entry.
	 */
	private final int CACHE = 11;

	public CyjHistoryHelper(Context context) {
		// 打开CYJ数据库并获取可写数据库的对象
		dbHelper = new DBHelper.DatabaseHelper(context);
		db = dbHelper.getWritableDatabase();

	}

	/**
	 * 关闭HistoryDB
	 */

	public void close() {
		dbHelper.close();
		db.close();

	}

	/**
	 * 获取数据库中查询记录的总条数
	 */
	public long getTotal() {
		String getTotalSql = "select count(*) from history ;";
		Cursor cursor = db.rawQuery(getTotalSql, null);
		cursor.moveToFirst();
		// The count query yields one column, so index 0 is the total.
		long length = cursor.getLong(0);
		cursor.close();
		return length;
	}

	/**
	 * 删除最早一条历史记录
	 */
	public void deleteFromHistory() {
		// Deletes every row tied at the earliest VisitTime, not only one.
		String deleteFromHistorySql = "Delete from history " + " where VisitTime = ( "
				+ "select MIN(VisitTime) from history " + " );";
		db.execSQL(deleteFromHistorySql);
	}

	/**
	 * 清空历史记录
	 */
	public void clearHistory() {
		String ClearHistorySql = "Delete from history ;";
		db.execSQL(ClearHistorySql);

	}

	/**
	 * 将历史记录插入数据库
	 */
	public void insertIntoHistory(History histiry) {

		// Trims only when the count is exactly 11; at 11 the oldest goes and the new row makes 11
		// again.
		if (getTotal() == CACHE) {
			deleteFromHistory();
		}

		ContentValues values = new ContentValues();

		values.put("Keyword", histiry.getKeyword());
		values.put("VisitTime", histiry.getVisitTime());

		// replace is insert-or-replace, so a row clashing on a unique column is overwritten
		// instead of added.
		db.replace("history ", null, values);

		Log.v("history", "insert");
	}

	/**
	 * 从数据库查询历史记录
	 *
	 * @return List<String>
	 */
	public List<String> queryFromHistory() {
		List<String> historyList = null;
		String queryForHistory = "select * from history " + " order by VisitTime DESC;";
		Cursor cursor = db.rawQuery(queryForHistory, null);
		// An empty table yields null, so callers must check before iterating.
		if (cursor.getCount() != 0) {
			historyList = new ArrayList<String>();
			cursor.moveToFirst();

			for (int i = 0; i < cursor.getCount(); i++) {

				historyList.add(cursor.getString(0));
				cursor.moveToNext();

			}

		}

		cursor.close();
		return historyList;
	}


}
