/*
 * Reads and writes cached JSON per user id through one IndianMinistersDb connection held for the
 * object's life.
 */
package com.telsano.indianministers.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class DataCacheDbProcess {
	private IndianMinistersDb mDb;
	
	/**
	 * Opens a writable database now; close, or else finalize, closes it.
	 */
	public DataCacheDbProcess(Context context){
		mDb = new IndianMinistersDb(context);
	}
	
	public String getFeed(String userid){
		String json = null;
		Cursor cursor = mDb.query(DataCacheContract.TABLE_CACHE,
				null, DataCacheContract.KEY_TWITER_USERID+"= ?", new String[]{userid}, 
				null, null, null,null);
		// The id is the primary key, so at most one row matches; with none, null is returned.
		if(cursor.moveToNext()){
			json = cursor.getString(cursor.getColumnIndex(DataCacheContract.KEY_JSON));
		}
		cursor.close();
		return json;
	}
	
	public void insertFeeds(String userid, String json){
		ContentValues initialValues = new ContentValues();
		initialValues.put(DataCacheContract.KEY_TWITER_USERID, userid);
		initialValues.put(DataCacheContract.KEY_JSON, json);
		// Replace removes any row with the same id before inserting, so storing a feed again
		// overwrites the old JSON.
		mDb.replace(DataCacheContract.TABLE_CACHE, null, initialValues);
	}

	public void close(){
		mDb.close();
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		mDb.close();
	}
}
