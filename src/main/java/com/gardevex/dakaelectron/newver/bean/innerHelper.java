/*
 * Keeps a bundled SQLite database in the app's databases directory. copeDatabase copies it from a
 * raw resource when the file is absent, and getHistoryList opens that file and prints each row of
 * table fzk as a CFZ object. Both methods build the full path into DATABASEFN. The copy should run
 * before the listing, because openOrCreateDatabase would otherwise create an empty file with no
 * fzk table, and the query would fail into the catch block.
 */
package com.gardevex.dakaelectron.newver.bean;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.dakaelectron.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class innerHelper {
	private String databasepath="/data/data/com.example.dakaelectron/databases/";
	 public String DATABASEFN;
	private String databasefn="cfz.db";
	private SQLiteDatabase database;
	 public void getHistoryList(){

         DATABASEFN=databasepath+databasefn;
			System.out.println("inner start get");
			Cursor cursor = null;
			try{
		database = SQLiteDatabase.openOrCreateDatabase(DATABASEFN, null);
		
		
		String str = "select * from fzk";// 查询数据库所有内容
		
		cursor = database.rawQuery(str, null);
						
		if (cursor!=null) {

			int count = cursor.getCount();
			if(count>0){
				// Columns are looked up by name, so table fzk must have serial, mod and img
				// columns; rows are only printed, never returned or stored.
				while (cursor.moveToNext()) {
					CFZ iden = new CFZ();
					iden.setSerial(cursor.getInt(cursor.getColumnIndex("serial")));
					iden.setMod(cursor.getString(cursor.getColumnIndex("mod")));
					iden.setImg(cursor.getString(cursor.getColumnIndex("img")));
					System.out.println(iden);
					
				}
			}
			else{
				cursor.close();
				database.close();
			}
		}
		else{
			cursor.close();
			database.close();
		}
		
		cursor.close();
		database.close();
		
	}
		catch (Exception e) {
			e.printStackTrace();
			System.out.println("inner bad");
			if(cursor!=null) cursor.close();
			if(database!=null&&database.isOpen()) database.close();
		}

		
 }
	 public void copeDatabase(Context context){
			InputStream is = null;
			OutputStream out = null;
			try {
		DATABASEFN=databasepath+databasefn;
		File dir=new File(databasepath);
		// mkdir creates only the last directory level, so the parent path must already exist for
		// this to succeed.
		if(!dir.exists()){
			dir.mkdir();
		}
		File file =new File(DATABASEFN);
		// Copies only when no file is there yet, so an existing database file is never overwritten
		// by the bundled one.
		if(!file.exists()){
			is =context.getResources().openRawResource(R.raw.fzk);
			out=new FileOutputStream(DATABASEFN);
			byte[] buff=new byte[8132];
			int count=-1;
			while(true){
				count=is.read(buff);
				if(count==-1){
					break;
				}
				out.write(buff, 0, count);
				
			}
			out.close();
			is.close();
		}
	}
		catch (Exception e) {
			e.printStackTrace();
			// A copy that failed part way is removed, so the next call copies again.
			new File(DATABASEFN).delete();
		}
		finally {
			try {
				if(out!=null) out.close();
				if(is!=null) is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	 }
}
