/*
 * Defines the cache table, holding one JSON text per user id as primary key, and the statements
 * that create it or drop it if present.
 */
package com.telsano.indianministers.db;

import android.database.sqlite.SQLiteDatabase;

public class DataCacheContract {
	public static final String TABLE_CACHE = "cache";
	public static final String KEY_TWITER_USERID = "userid";
	public static final String KEY_JSON = "json";
	
	public static void create(SQLiteDatabase db){
		db.execSQL("CREATE TABLE "+TABLE_CACHE+"("+KEY_TWITER_USERID+" TEXT PRIMARY KEY,"+
				KEY_JSON+" TEXT)");
	}
	
	public static void drop(SQLiteDatabase db){
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_CACHE);
	}
}
