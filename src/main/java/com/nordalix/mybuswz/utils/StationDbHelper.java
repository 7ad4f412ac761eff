/*
 * Manages a SQLite database with a station-name table and a route table, each with a version
 * string and a serialized blob. On creation, and on each reset call, a table is dropped if
 * present, recreated and seeded with one row. That row has version "0.0" and a small placeholder
 * list serialized by StringList or EntryListPacket. The database version is fixed at 1, and
 * onUpgrade leaves existing data as it is.
 */
package com.nordalix.mybuswz.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nordalix.mybuswz.defines.AppUtils;
import com.nordalix.mybuswz.defines.EntryListPacket;
import com.nordalix.mybuswz.defines.StringList;
import com.nordalix.mybuswz.defines.StringRecord;

import java.util.Vector;

public final class StationDbHelper extends SQLiteOpenHelper {
	private static int version = 1;

	public StationDbHelper(Context context) {
		super(context, AppUtils.databaseFileName, null, version);
	}

	public static void resetStationNames(SQLiteDatabase db) {
		try {
			// Dropping fails when the table does not exist yet; the error is ignored so that the
			// table is still created.
			db.execSQL("drop table " + AppUtils.getAllStationsTable());
		} catch (Exception e) {
			// SKIP
		}
		createStationNameTable(db);
	}

	public static void resetRouteTable(SQLiteDatabase db) {
		try {
			db.execSQL("drop table " + AppUtils.getAllRoutesTable());
		} catch (Exception e) {
			// SKIP
		}
		createRouteTable(db);
	}
	
	private static void createStationNameTable(SQLiteDatabase db) {
		try {
			// 创建表
			db.execSQL("create table " + AppUtils.getAllStationsTable()
					+ "(version varchar(20), bytearray BLOB)");

			// 创建初始的站名列表
			StringList stationNames = new StringList();
			Vector<String> names = new Vector<String>();
			names.addElement("中山路站");
			names.addElement("市政府站");
			names.addElement("莲花路口站");
			stationNames.setElements(names);
			byte[] byteArray = stationNames.toBytes();

			// If the insert fails, the table exists but stays empty.
			try {
				ContentValues cv = new ContentValues();
				cv.put("version", "0.0");
				cv.put("bytearray", byteArray);
				db.insert(AppUtils.getAllStationsTable(), null, cv);
			} catch (Exception e4) {
				// SKIP
			}
		} catch (Exception e2) {
			//SKIP
		}
	}

	private static void createRouteTable(SQLiteDatabase db) {
		try {
			// 创建表
			db.execSQL("create table " + AppUtils.getAllRoutesTable()
					+ "(version varchar(20), bytearray BLOB)");

			// 创建初始的线路列表
			EntryListPacket stationNames = new EntryListPacket();
			Vector<StringRecord> names = new Vector<StringRecord>();
			StringRecord routeRecord = new StringRecord();
			routeRecord.setLineCode("1路");
			routeRecord.setEndStation("1");
			routeRecord.setPrice("火车站");
			names.addElement(routeRecord);
			stationNames.setEntries(names);
			byte[] byteArray = stationNames.toBytes();

			try {
				ContentValues cv = new ContentValues();
				cv.put("version", "0.0");
				cv.put("bytearray", byteArray);
				db.insert(AppUtils.getAllRoutesTable(), null, cv);
			} catch (Exception e4) {
				// SKIP
			}
		} catch (Exception e2) {
			//SKIP
		}
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		createStationNameTable(db);
		createRouteTable(db);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// SKIP
	}
}
