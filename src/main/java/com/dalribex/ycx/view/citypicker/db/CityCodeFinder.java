/*
 * Looks up an area id by city name in area.db, a database shipped in the assets.
 * copyAreaDbIfAbsent must run before queryAreaId so that the file exists in the app's databases
 * directory. Each query opens and closes the file.
 */
package com.dalribex.ycx.view.citypicker.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.garsanex.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 城市代码查找器
 *
 */
public class CityCodeFinder {

	private Context context;
	private String dbDirPath;

	public CityCodeFinder(Context context) {
		this.context = context;
		// With a data directory of /data, this builds /data/data/<package>/databases/.
		dbDirPath = File.separator + "data" + Environment.getDataDirectory().getAbsolutePath() + File.separator + context.getPackageName()
				+ File.separator + "databases" + File.separator;
	}

	/**
	 * 初始化表：area.db不存在时从Asset复制
	 */
	public void copyAreaDbIfAbsent() {
		LogUtils.log("--table--copyDBFile");
		File path = new File(dbDirPath);
		// 没有目录就创建
		if (!path.exists()) {
			path.mkdirs();
		}
		File dbFile = new File(dbDirPath + "area.db");
		// An existing file is never replaced, so a newer asset takes effect only after the file is
		// deleted.
		if (!dbFile.exists()) {
			LogUtils.log("--table--IO");
			try {
				InputStream is = context.getResources().getAssets().open("area.db");
				OutputStream os = new FileOutputStream(dbFile);
				byte[] buffer = new byte[1024];
				int length;
				while ((length = is.read(buffer, 0, buffer.length)) > 0) {
					os.write(buffer, 0, length);
				}
				os.flush();
				os.close();
				is.close();
				LogUtils.log("--table--I0关闭");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 查询areaId
	 * @return	areaId，没有时为-1
	 */
	public int queryAreaId(String cityName) {
		int areaId = -1;

		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbDirPath + "area.db", null);
		String sql = "select * from areas where area_name = ? or py_name = ?";
		String arg = String.valueOf(cityName);
		Cursor cursor = db.rawQuery(sql, new String[] { arg, arg });
		// Matches either the area name or the pinyin name; when several rows match, the last row
		// read wins, and no match leaves -1.
		while (cursor.moveToNext()) {
			areaId = cursor.getInt(cursor.getColumnIndex("area_id"));
		}
		cursor.close();
		db.close();

		return areaId;
	}
}
