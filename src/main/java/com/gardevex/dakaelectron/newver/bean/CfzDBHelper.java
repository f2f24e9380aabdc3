/*
 * Serves package lookups from a prebuilt SQLite file, cfz.db, copied from raw resource fzk into a
 * fixed databases directory. The constructor joins path and name into DATABASEFN and copies the
 * resource only when that file does not exist yet, so an existing file is never refreshed.
 * getFzList opens the file, runs a substring search on column mod of table fzk, then closes it
 * again. It returns null rather than an empty list when nothing matches. checkDatabase only tests
 * whether the file opens read-write.
 */
package com.gardevex.dakaelectron.newver.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.example.dakaelectron.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("SdCardPath")
public class CfzDBHelper {

	SQLiteDatabase database;
	private String databasepath="/data/data/com.example.dakaelectron/databases/",databasefn="cfz.db";
	public String DATABASEFN;
	private Context context;

	public CfzDBHelper(Context context) {
		this.context = context;
		DATABASEFN =databasepath+databasefn;
		copeDatabase();
	}

	public List<CFZ> getFzList(String keyWord) {
		// Opened fresh on each search and closed before returning; the field holds the last
		// connection opened.
		database = SQLiteDatabase.openOrCreateDatabase(DATABASEFN, null);
		List<CFZ> cfzList=null;

		String sql = "select * from fzk where mod like ?";
		// The keyword is wrapped in %, so "SOT" matches "SOT-23". A null keyword is concatenated
		// as the text "null".
		Cursor cursor = database.rawQuery(sql, new String[] { "%" + keyWord + "%" });
		System.out.println("start get");
		if (cursor.getCount() != 0) {
			cfzList=new ArrayList<CFZ>();
			while (cursor.moveToNext()) {
				CFZ cfz = new CFZ();
				cfz.setSerial(cursor.getInt(cursor.getColumnIndex("serial")));
				cfz.setMod(cursor.getString(cursor.getColumnIndex("mod")));
				cfz.setImg(cursor.getString(cursor.getColumnIndex("img")));
				cfzList.add(cfz);
				System.out.println(cfz);
			}
		}
		cursor.close();
		database.close();
		return cfzList;
	}

	private void copeDatabase() {
		InputStream is = null;
		OutputStream os = null;
		try {
			File dir = new File(databasepath);
			if (!dir.exists()) {
				// mkdir creates only the last directory level and fails quietly if a parent is
				// missing; the copy then throws and the catch runs.
				dir.mkdir();
			}
			if (!(new File(DATABASEFN).exists())) {
				is = context.getResources().openRawResource(
						R.raw.fzk);
				os = new FileOutputStream(DATABASEFN);
				byte[] buffer = new byte[8132];
				int count = -1;
				while (true) {
					count = is.read(buffer);
					// read returns -1 only at end of stream; other counts are written as-is, so
					// short reads are handled.
					if (count == -1) {
						break;
					}
					os.write(buffer, 0, count);
				}
				os.close();
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A copy that failed part way is removed, so the next helper copies it again.
			new File(DATABASEFN).delete();
		} finally {
			try {
				if (os != null) os.close();
				if (is != null) is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public boolean checkDatabase() {
		SQLiteDatabase checkDB = null;
		try {
			checkDB = SQLiteDatabase.openDatabase(DATABASEFN, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {
		}
		if (checkDB != null) {
			checkDB.close();
		}
		// True only when the open succeeded; an open failure is swallowed and reported as false.
		return checkDB != null ? true : false;
	}

	public void close()
	{
		database.close();
	}
}
