/*
 * Wraps table electronic in the database opened through DBHelper.DatabaseHelper, holding one
 * writable connection from construction until close(). insertIntoElectronic writes a whole row
 * with replace. setDownByID, deleteFromElectronicByID and clearElectronicCollect change rows with
 * direct SQL. Reads map cursor columns by position, from 0 (DocId) to 10 (Down), so the table's
 * column order must keep that layout. queryElectronicByID also writes: it raises Count by one and
 * saves the row, so the Count-ordered list puts often-opened parts first.
 */
package com.gardevex.dakaelectron.newver.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 元件库操作SQLite封装
 *
 */
public class ElectronicHelper {

	private DBHelper.DatabaseHelper dbHelper;
	private SQLiteDatabase db;

	public ElectronicHelper(Context context) {
		// 打开Electronic数据库并获取可写数据库的对象
		dbHelper = new DBHelper.DatabaseHelper(context);
		// Every method uses this one connection, so nothing here works after close().
		db = dbHelper.getWritableDatabase();

	}

	/**
	 * 关闭ElectronicDB
	 */

	public void close() {
		dbHelper.close();
		db.close();

	}

	// ******************************增删改查******************************

	/**
	 * INSERT 元件到数据库
	 *
	 * @param electronic
	 */
	public void insertIntoElectronic(Electronic electronic) {
		ContentValues values = new ContentValues();
		values.put("DocId", electronic.getDocId());
		values.put("DocIdFormat", electronic.getDocIdFormat());
		values.put("PartNoName", electronic.getPartNoName());
		values.put("Description", electronic.getDescription());
		values.put("CNDescription", electronic.getCNDescription());
		values.put("Manufacturer", electronic.getManufacturer());
		values.put("PdfUrl", electronic.getPdfUrl());
		values.put("Spec", electronic.getSpec());

		values.put("PartNoImg", electronic.getPartNoImg());
		values.put("Count", electronic.getCount());
		values.put("Down",electronic.getDown());

		// Insert-or-replace: a row clashing on a unique column is overwritten whole, so every
		// field must be filled or its old value is lost.
		db.replace("electronic", null, values);

		Log.v("electronic", "insert");
	}

	/**
	 * 获取数据库中元件的总条数
	 *
	 * @return
	 */
	public long getTotal() {
		String getTotalSql = "select count(*) from electronic;";
		Cursor cursor = db.rawQuery(getTotalSql, null);
		cursor.moveToFirst();
		// Single-column result, so index 0 holds the count.
		long length = cursor.getLong(0);
		cursor.close();
		return length;
	}

	/**
	 * FIND 从数据库中返回元件列表
	 *
	 * @return List<Electronic>
	 */
	public List<Electronic> queryFromElectronic(int firstIndex, int num) {
		Log.v("query local", "electronic");
		List<Electronic> electronicList = null;
		String queryForElectronicSql = "select * from electronic"
				+ " order by Count DESC";

		Cursor cursor = db.rawQuery(queryForElectronicSql, null);
		// No rows gives null rather than an empty list.
		if (cursor.getCount() != 0) {
			electronicList = new ArrayList<Electronic>();
			cursor.moveToFirst();

			for(int i = 0; i < cursor.getCount();i++){

				Electronic electronic = new Electronic();
				// Only the first six columns are mapped; PdfUrl, Spec and PartNoImg stay null and
				// Count and Down stay 0 in these results.
				electronic.setDocId(cursor.getInt(0));
				electronic.setDocIdFormat(cursor.getString(1));
				electronic.setPartNoName(cursor.getString(2));
				electronic.setDescription(cursor.getString(3));
				electronic.setCNDescription(cursor.getString(4));
				electronic.setManufacturer(cursor.getString(5));

				electronicList.add(electronic);

				cursor.moveToNext();

			}

		}

		cursor.close();
		return electronicList;
	}

	/**
	 * FIND 从数据库中根据name返回查询的元件列表
	 *
	 * @param keyword
	 * @return List<Electronic>
	 */
	public List<Electronic> queryFromElectronicByName(String keyword) {
		List<Electronic> electronicList = null;
		String queryForElectronicByPartNoNameSql = "select * from electronic"
				+ " Where PartNoName like ?;";

		// The keyword is wrapped in %, so it matches anywhere in PartNoName; "555" finds "NE555".
		Cursor cursor = db.rawQuery(queryForElectronicByPartNoNameSql, new String[] { "%" + keyword + "%" });
		if (cursor.getCount() != 0) {
			electronicList = new ArrayList<Electronic>();
			cursor.moveToFirst();

			for (int i = 0; i < cursor.getCount(); i++) {

				Electronic electronic = new Electronic();
				// Same six-column mapping as the full list, so detail fields stay unset here too.
				electronic.setDocId(cursor.getInt(0));
				electronic.setDocIdFormat(cursor.getString(1));
				electronic.setPartNoName(cursor.getString(2));
				electronic.setDescription(cursor.getString(3));
				electronic.setCNDescription(cursor.getString(4));
				electronic.setManufacturer(cursor.getString(5));
				Log.v("search by name"," find ");
				electronicList.add(electronic);

				cursor.moveToNext();

			}

		}

		cursor.close();
		return electronicList;
	}

	/**
	 * FIND 从数据库中根据ID返回查询的元件
	 *
	 * @param DocId
	 * @return Electronic
	 */
	public Electronic queryElectronicByID(int DocId) {
		Electronic electronic = null;
		// DocId is an int, so concatenating it into the SQL needs no quoting.
		String queryForElectronicByPartNoNameSql = "select * from electronic where DocId = "
				+ DocId + ";";
		Cursor cursor = db.rawQuery(queryForElectronicByPartNoNameSql, null);
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();

			electronic = new Electronic();
			electronic.setDocId(cursor.getInt(0));
			electronic.setDocIdFormat(cursor.getString(1));
			electronic.setPartNoName(cursor.getString(2));
			electronic.setDescription(cursor.getString(3));
			electronic.setCNDescription(cursor.getString(4));
			electronic.setManufacturer(cursor.getString(5));
			electronic.setPdfUrl(cursor.getString(6));
			electronic.setSpec(cursor.getString(7));
			electronic.setPartNoImg(cursor.getString(8));
			// 在数据库count(搜索次数)+1
			electronic.setCount(cursor.getInt(9) + 1);
            //Down是否下载过
            electronic.setDown(cursor.getInt(10));
			// The cursor is closed before the write, which reuses the same connection.
			cursor.close();
			// Writes all eleven fields back, so the row keeps its PdfUrl, Spec and image values
			// while only Count changes.
			insertIntoElectronic(electronic);
		} else {
			cursor.close();
		}
		return electronic;

	}

	/**
	 * DELETE 从数据库中根据ID删除元件
	 *
	 * @param DocId
	 */
	public void deleteFromElectronicByID(int DocId) {
		String deleteFromElectronicByIDSql = "Delete from electronic" + " where DocId = "
				+ DocId + ";";
		db.execSQL(deleteFromElectronicByIDSql);
	}

    public void setDownByID(int DocId,int Down) {
        // Both values are ints, so they go into the statement unquoted.
        String sqlUpdate = "UPDATE electronic SET Down = " + Down + " WHERE DocId = "+ DocId+";";

        db.execSQL(sqlUpdate);
        Log.e("set down "+DocId," = "+Down);
    }

	/**
	 * 判断数据库collect中元件中是否存在
	 *
	 * @return boolean
	 */
	public boolean ifExistID(int DocId) {
		boolean result = false;
		String sql = "select * from " + "electronic"
				+ " WHERE DocId = " + DocId + ";";
		Cursor cursor = db.rawQuery(sql, null);
		// True only for exactly one matching row; zero or several rows give false.
		if (cursor.getCount() == 1) {
			result = true;
		}
		cursor.close();
		return result;
	}

	/**
	 * DELETE 清空ElectronicCollect元件库的数据
	 */
	public void clearElectronicCollect() {
		// Removes every row in electronic, not only collected ones.
		String clearElectronicCollectSql = "Delete from electronic;";
		db.execSQL(clearElectronicCollectSql);
	}

}
