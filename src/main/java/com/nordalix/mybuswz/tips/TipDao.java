/*
 * Reads and updates the tips table that TipsDbHelper creates, opening a database for each call.
 */
package com.nordalix.mybuswz.tips;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * TipDao提供了操作数据库中小贴士的方法，配合TipsDbHelper使用
 * 
 */

public final class TipDao {

	private TipsDbHelper dbHelper;

	public TipDao(Context context) {
	    dbHelper = new TipsDbHelper(context);
	}
	
	public final List listTips() {
		List result = new ArrayList();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from tips ", null);
		while (cursor.moveToNext()) {
			TipItem tipItem = new TipItem();
			// Columns are read by position in the table's create order: tipid, tipcontent,
			// tipImage, isread.
			tipItem.setId(cursor.getInt(0));
			tipItem.setContent(cursor.getString(1));
			tipItem.setImageRes(cursor.getInt(2));
			tipItem.setRead(cursor.getInt(3));
			result.add(tipItem);
		}
		if (!(cursor.isClosed())) {

			cursor.close();

			db.close();

		}
		return result;
	}

	public final void markRead(int tipId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "update tips set isread=? where tipid=?";
		// Sets isread to 1 on the row whose tipid matches; an id with no row changes nothing.
		db.execSQL(sql, new Object[] { 1, tipId });
		if (db.isOpen()) {
			db.close();
		}
	}

	public final int countTips() {
	    int result = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select count(*) from tips ", null);
		// count(*) yields one row, so the result is the number of tips, 0 for an empty table.
		if (cursor.moveToFirst()) {

			result = cursor.getInt(0);

		}
		if (!(cursor.isClosed())) {

			cursor.close();

			db.close();

		}
		return result;
	}

}
