/*
 * Reads and writes key/value settings held in the smartmedic1 database through DatabaseManager1,
 * caching them in one static Properties shared by every instance. loadConfig rebuilds the cache
 * from all rows the decoded query returns; saveConfig runs a statement bound with value then key
 * and mirrors the change into the cache.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raonsecure.mvaccine.crypto.MessageDecoder;
import com.raonsecure.mvaccine.crypto.QueryDecoder;

import java.util.Properties;

/**
 * 환경설정 읽고 쓰기 위한 객체.
 */
public final class ConfigDao {

	public static Properties properties = new Properties();

	/**
	 * 환경설정 읽기 모드
	 */
	public Properties loadConfig(Context context) {
		// Clearing first drops keys no longer in the table; a load that fails midway leaves the
		// cache partly filled.
		properties.clear();

		String query = QueryDecoder.decode("");

		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = DatabaseManager1.openDatabase(context);
			cursor = db.rawQuery(query, null);
			while (cursor.moveToNext()) {
				String value = cursor.getString(cursor.getColumnIndex(MessageDecoder.decode("")));
				// Properties rejects null values, so a null column becomes an empty string.
				if (value == null) {
					value = "";
				}
				properties.setProperty(
						cursor.getString(cursor.getColumnIndex(QueryDecoder.decode(""))),
						value);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			DatabaseManager1.closeCursor(cursor);
			DatabaseManager1.closeDatabase(db);
		}

		return properties;
	}

	/**
	 * 환경설정 쓰기
	 */
	public void saveConfig(Context context, String key, String value) {

		String query = MessageDecoder.decode("");

		SQLiteDatabase db = null;
		try {
			db = DatabaseManager1.openDatabase(context);
			// Bind order is value then key; the cache changes only after execSQL succeeds.
			db.execSQL(query, new Object[] { value, key });
			properties.setProperty(key, value);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			DatabaseManager1.closeDatabase(db);
		}
	}
}
