/*
 * Creates the history_location table in bluehorse_user.db, which holds picked places with name,
 * district and coordinates.
 */
package com.dalribex.ycx.view.citypicker.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 创建选择历史表的数据库辅助器
 */
public class HistoryDbHelper extends SQLiteOpenHelper {

  
	/* 数据库辅助器 */
	public HistoryDbHelper(Context context) {
		super(context, "bluehorse_user.db", null, 1);
	}

	/* 创建表 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		System.out.println("创建表");
		db.execSQL("CREATE TABLE history_location (_id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar(30),district varchar(30),latitude double,longitude double);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println("数据表更新");
		// Any version change drops the table first, so all saved history is lost on upgrade.
		db.execSQL("DROP TABLE IF EXISTS history_location");
		onCreate(db);
	}

}
