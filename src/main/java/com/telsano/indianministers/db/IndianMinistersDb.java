/*
 * Wraps one writable SQLite connection opened through DatabaseHelper, passing each table operation
 * straight to it.
 */
package com.telsano.indianministers.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class IndianMinistersDb {
	private DatabaseHelper mDatabaseHelper;
	private SQLiteDatabase mDb;
	
	public IndianMinistersDb(Context context){
		mDatabaseHelper = new DatabaseHelper(context);
		// Opening in the constructor runs the helper's create or upgrade step at once, on the
		// calling thread.
		mDb = mDatabaseHelper.getWritableDatabase();
	}
	
	public void close(){
		// Closing the helper closes mDb as well, so no other method may be called afterwards.
		mDatabaseHelper.close();
	}
	
	public int update(String tblName, ContentValues cv, String cls, String[] atr){
		return mDb.update(tblName, cv, cls, atr);
	}
	public long replace(String tblName, String attr, ContentValues cv){
		return mDb.replace(tblName, attr, cv);
	}
	
	public Cursor query(String tblName, String[] cols,
			String selection,String[] selArg, String groupBy,
			String having, String orderBy, String limit){
		return mDb.query(tblName, cols, selection, selArg, groupBy, having, orderBy, limit);
	}
	
	public int delete(String table, String whereClause, String[] whereArgs){
		return mDb.delete(table, whereClause, whereArgs);
	}

}
