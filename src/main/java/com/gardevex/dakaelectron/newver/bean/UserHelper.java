/*
 * Opens the local database in the constructor and reads the first row of the user table into a
 * User; callers must call close() when they are done.
 */
package com.gardevex.dakaelectron.newver.bean;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 读取本地user表中的用户信息
 */
public class UserHelper {
	private DBHelper.DatabaseHelper dbHelper;
	private SQLiteDatabase db;

	public UserHelper(Context context) {
		dbHelper = new DBHelper.DatabaseHelper(context);
		db = dbHelper.getWritableDatabase();
	}

	public User queryFromUser() {
		User user = new User();
		Cursor cursor = db.rawQuery("select IMEI, Version, AppTime from user", null);
		// An empty table returns a User whose fields are unset instead of null.
		if (cursor.moveToFirst()) {
			user.setIMEI(cursor.getString(0));
			user.setVersion(cursor.getString(1));
			user.setAppTime(cursor.getString(2));
		}
		cursor.close();
		return user;
	}

	public void close() {
		db.close();
		dbHelper.close();
	}
}
