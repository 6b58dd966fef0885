/*
 * Provides one shared open helper for benben.db, whose tables are filled from SQL scripts in the
 * assets when the database is first created. getInstance builds it once from the application
 * context and returns that same instance afterwards.
 */
package com.dalribex.ycx.view.citypicker.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 数据库
 */
public class CityDbHelper extends SQLiteOpenHelper {

	private static CityDbHelper instance;
	private Context context;

	private CityDbHelper(Context context) {
		// The version stays 1 and onUpgrade does nothing, so the scripts run only when the file is
		// first created.
		super(context, getDbFileName(), null, 1);
		this.context = context;
	}

	public static CityDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new CityDbHelper(context.getApplicationContext());
		}
		return instance;
	}

	private static String getDbFileName() {

		return "benben.db";
	}

	/**
	 * 第一次打开数据库的时候执行
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		executeSqlFile(sqLiteDatabase, "character.txt");
		executeSqlFile(sqLiteDatabase, "cityCode.txt");
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

	}

	/**
	 * 执行Asset里的sql文件
	 */
	private void executeSqlFile(SQLiteDatabase db, String fileName) {
		if (instance == null) {
			return;
		}
		InputStream inputStream = null;
		InputStreamReader inputStreamReader = null;
		BufferedReader bufferedReader = null;
		String line;
		try {
			inputStream = context.getAssets().open(fileName);
			inputStreamReader = new InputStreamReader(inputStream);
			bufferedReader = new BufferedReader(inputStreamReader);
			// Each non-empty line runs as one complete statement, so no statement may span lines.
			// An SQLException ends the loop and skips the rest of that file.
			while ((line = bufferedReader.readLine()) != null) {
				if (!TextUtils.isEmpty(line))
					db.execSQL(line);
			}
			bufferedReader.close();
			inputStream.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (IOException e) {
		}

	}

}
