/*
 * Defines the local SQLite file "electronic.db" at schema version 1 through the nested
 * SQLiteOpenHelper.
 */
package com.gardevex.dakaelectron.newver.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：收藏的元件electronic、搜索历史history和用户信息user
 */
public class DBHelper {
	public static class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, "electronic.db", null, 1);
		}

		/**
		 * Android calls this once, when the file does not exist yet, and it creates all three
		 * tables; history is keyed on Keyword, so each keyword has one row.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table electronic (DocId integer primary key, DocIdFormat text, PartNoName text,"
					+ " Description text, CNDescription text, Manufacturer text, PdfUrl text, Spec text,"
					+ " PartNoImg text, Count integer, Down integer)");
			db.execSQL("create table history (Keyword text primary key, VisitTime integer)");
			db.execSQL("create table user (IMEI text, Version text, AppTime text)");
		}

		/**
		 * Called only when the version passed to super is higher than the stored one; while the
		 * version stays at 1, this does not run.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
