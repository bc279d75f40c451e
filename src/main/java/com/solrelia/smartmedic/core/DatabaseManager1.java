/*
 * Opens and closes the smartmedic1.db SQLite file in the app's files directory, the file ConfigDao
 * reads and SmartMedicJni passes as its new database path. It is opened read-write with no create
 * flag, so it must already exist; the close helpers accept null and ignore close errors.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * 데이터베이스 핸들러
 */
public final class DatabaseManager1 {

	/** 데이터베이스 열기 */
	public static SQLiteDatabase openDatabase(Context context) {
		String path = context.getFilesDir().getAbsolutePath();
		String dbPath = new File(path + "/smartmedic1.db").getAbsolutePath();
		return SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	/** 디비 close 해제 */
	public static void closeDatabaseQuietly(SQLiteDatabase db) {
		try {
			if (db != null)
				db.close();
		} catch (Exception e) {
		}
	}

	/** 디비 close */
	public static void closeDatabase(SQLiteDatabase db) {
		// Same behaviour as closeDatabaseQuietly, which does the null check and swallows errors.
		closeDatabaseQuietly(db);
	}

	/** cursor close 해제 */
	public static void closeCursorQuietly(Cursor cursor) {
		try {
			if (cursor != null)
				cursor.close();
		} catch (Exception e) {

		}
	}

	/** cursor close */
	public static void closeCursor(Cursor cursor) {
		// Same behaviour as closeCursorQuietly.
		closeCursorQuietly(cursor);
	}
}
