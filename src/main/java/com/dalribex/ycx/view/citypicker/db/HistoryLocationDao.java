/*
 * Stores and reads picked places in the history_location table. Each method opens its own
 * HistoryDbHelper, so callers need only a Context. The reading methods close the cursor, database
 * and helper in finally blocks. getHistoryTips turns rows into Tip objects newest first,
 * insertHistory adds a row, and containsHistory checks for an exact name.
 */
package com.dalribex.ycx.view.citypicker.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择历史增删改查方法
 */

public class HistoryLocationDao {


	/**
	 * 获取历史Tip地址
	 * 
	 * @param Limit
	 *            最大数量
	 */
	public List<Tip> getHistoryTips(Context context, Integer Limit) {
		List<Tip> tips = new ArrayList<Tip>();

		HistoryDbHelper historyDbHelper = new HistoryDbHelper(context);
		SQLiteDatabase db = historyDbHelper.getReadableDatabase();
		Cursor cursor = null;

		try {
			// A null Limit throws when it is unboxed in the comparison below, and the catch then
			// lets an empty list be returned.
			String sql=null;
			// Newest first, at most Limit rows. For example, 7 rows with Limit 5 return _id 7 to 3.
			if(getHistoryCount(context)>= Limit){
				sql = "select * from history_location"+" order by _id desc limit "+ Limit;
			}else {
				sql = "select * from history_location order by _id desc";
			}
			cursor = db.rawQuery(sql, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					Tip tip = new Tip();
					tip.setName(cursor.getString(cursor
							.getColumnIndex("name")));
					tip.setDistrict(cursor.getString(cursor
							.getColumnIndex("district")));
					double latitude = cursor.getDouble(cursor
							.getColumnIndex("latitude"));
					double longitude = cursor.getDouble(cursor
							.getColumnIndex("longitude"));
					tip.setPostion(new LatLonPoint(latitude, longitude));
					tips.add(tip);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
			if (historyDbHelper != null) {
				historyDbHelper.close();
			}
		}
 
		return tips;
	}

	/**
	 * 记录历史地址
	 */
	public int insertHistory(Context context, String name, String district,
			String latitude , String longitude) {
		// Returns the new row id cast to int, or -1 when the insert fails.
		HistoryDbHelper historyDbHelper = new HistoryDbHelper(context);
		SQLiteDatabase db = historyDbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("district", district);
		values.put("district", district);
		// Latitude and longitude arrive as strings; because the columns are declared double,
		// SQLite stores numeric text such as "31.2" as a number.
		values.put("latitude", latitude);
		values.put("longitude", longitude);
		// 插入
		return (int) db.insert("history_location", null, values);

	}

	/**
	 * 获取数据库中的历史地址条数
	 * 
	 * @return 历史地址条数
	 */
	public int getHistoryCount(Context context) {
		int count = 0;

		HistoryDbHelper historyDbHelper = new HistoryDbHelper(context);
		SQLiteDatabase db = historyDbHelper.getReadableDatabase();
		Cursor cursor = null;

		try {
			// The count is taken from a cursor over every row; any error leaves it at 0.
			cursor = db.rawQuery("select * from history_location", null);
			if (cursor != null) {
				count = cursor.getCount();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
			if (historyDbHelper != null) {
				historyDbHelper.close();
			}
		}

		return count;
	}

	/**
	 * 清除历史
	 */
	public boolean clearHistory(Context context) {
		HistoryDbHelper historyDbHelper = new HistoryDbHelper(context);
		SQLiteDatabase db = historyDbHelper.getReadableDatabase();
		// 清除数据库
		try {
			// Deletes every row but keeps the table and its AUTOINCREMENT counter, so new rows get
			// higher ids than the cleared ones and still sort newest first. false is returned only
			// on an SQLException.
			db.execSQL("DELETE FROM history_location");
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * 判断是否已包含历史
	 * 
	 * @return true:含有，false：不含有
	 */
	public boolean containsHistory(Context context, String name) {
		boolean isContains = false;
		HistoryDbHelper historyDbHelper = new HistoryDbHelper(context);
		SQLiteDatabase db = historyDbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			// Only the name is compared, and it must match exactly; district is just the selected
			// column. Any exception leaves the result false.
			cursor = db.query("history_location", new String[] { "district" },
					"name=?", new String[] { name }, null, null, null);

			if (cursor != null) {
				int count = cursor.getCount();
				if (count > 0) {
					isContains = true;
				} else {
					isContains = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
			if (historyDbHelper != null) {
				historyDbHelper.close();
			}
		}

		return isContains;

	}

}
