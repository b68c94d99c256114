/*
 * Names the database and its version and builds the cache table on first open.
 */
package com.telsano.indianministers.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper{
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "indianministers";
	Context mContext;
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		DataCacheContract.create(db);
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops the table and builds it again, so all cached feeds are lost when the
		// version rises.
		DataCacheContract.drop(db);
		DataCacheContract.create(db);
	}

}
