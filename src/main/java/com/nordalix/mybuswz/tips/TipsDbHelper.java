/*
 * Creates the tips.db SQLite database with a tips table and seeds three built-in tips, each tied
 * to a drawable resource. Creation and every version upgrade call the same seeding step, which
 * skips a tip when a row with the same image already exists.
 */
package com.nordalix.mybuswz.tips;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nordalix.mybus.R;

/**
 * 小贴士数据库管理，负责创建小贴士表并写入初始小贴士
 * 
 */
public final class TipsDbHelper extends SQLiteOpenHelper {

	public TipsDbHelper(Context context) {
		// Raising this version number makes SQLiteOpenHelper call onUpgrade on existing databases,
		// which then adds only tips with a new image.
		super(context, "tips.db", null, 10);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table tips (tipid integer primary key autoincrement,tipcontent varchar(200) ,tipImage integer,isread integer)");
		seedTips(db);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 数据库升级时添加新的小贴士
		seedTips(db);
	}

	private static void seedTips(SQLiteDatabase db) {
		// One TipItem is reused for all three inserts; the read flag is written as 0 for each.
		TipItem item = new TipItem();
		item.setContent("在电子站牌界面中，点击该按钮可将等车站置于屏幕最右边，方便您查看车辆哦");
		item.setImageRes(R.drawable.refresh);
		insertIfAbsent(db, item);
		item.setContent("在首页中点击该图标可以进入您的收藏界面，管理公交收藏及地图收藏");
		item.setImageRes(R.drawable.btn_collection_normal);
		insertIfAbsent(db, item);
		item.setContent("在首页中点击该图标可以进入预约推送管理界面，设置公交到站定期自动预约信息提示");
		item.setImageRes(R.drawable.btn_appointment_normal);
		insertIfAbsent(db, item);
    }

	// 同一图片的小贴士已存在时不再插入
	private static void insertIfAbsent(SQLiteDatabase db, TipItem item) {
		// Matching uses the image id alone, so a new text for an image already stored is not
		// written.
		Cursor cursor = db.rawQuery("select * from tips where tipImage=?",
				new String[] { String.valueOf(item.getImageRes()) });
		if (!cursor.moveToFirst()) {
			db.execSQL("insert into tips(tipcontent,tipImage,isread) values(?,?,?)",
					new Object[] { item.getContent(), item.getImageRes(),
							Integer.valueOf(0) });
		}
	}
}
