/*
 * Reads licence plate province data from the shared benben.db database. getAllCities lists every
 * cityCode row, and getCharactersByCityId lists the character rows for one cityID. Both return
 * TextPairBean pairs with the cityID as first text, and an empty list when the database is not
 * open.
 */
package com.dalribex.ycx.view.citypicker.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalribex.ycx.bean.TextPairBean;

import java.util.ArrayList;

/**
 * 车牌省份
 */
public class CarNumberProvider {

	private final String cityCodeTable = "cityCode";
	private final String characterTable = "character";
	private final String columnCity = "city";
	private final String columnCityId = "cityID";
	private final String columnCharacter = "character";

	private CityDbHelper dbHelper;

	public CarNumberProvider(Context context) {
		dbHelper = CityDbHelper.getInstance(context);
	}

	/**
	 * 获取所有省市对象，城市对象里面包含cityId和城市名两个字段
	 */
	public ArrayList<TextPairBean> getAllCities() {
		ArrayList<TextPairBean> cities = new ArrayList<TextPairBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		TextPairBean city;
		if (db.isOpen()) {
			// Columns are found by name, so their order in the table does not matter.
			Cursor cursor = db.rawQuery("select * from " + cityCodeTable, null);
			while (cursor.moveToNext()) {
				String city_name = cursor.getString(cursor
						.getColumnIndex(columnCity));
				String cityId = cursor.getString(cursor
						.getColumnIndex(columnCityId));
				city = new TextPairBean();
				city.setFirstText(cityId);
				city.setSecondText(city_name);
				cities.add(city);
			}
			cursor.close();
		}
		return cities;

	}

	/**
	 * 根据cityId获取character表中的对象
	 */
	public ArrayList<TextPairBean> getCharactersByCityId(String cityId) {
		ArrayList<TextPairBean> characters = new ArrayList<TextPairBean>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		TextPairBean character;
		if (db.isOpen()) {
			// cityId is written into the where clause unquoted, so an id of 12 gives "where cityID
			// = 12".
			Cursor cursor = db.rawQuery("select * from " + characterTable
					+ " where " + columnCityId + " = " + cityId, null);
			while (cursor.moveToNext()) {
				String cityName = cursor.getString(cursor
						.getColumnIndex(columnCharacter));
				String cityid = cursor.getString(cursor
						.getColumnIndex(columnCityId));
				character = new TextPairBean();
				// The second text holds the character column, not a city name.
				character.setFirstText(cityid);
				character.setSecondText(cityName);
				characters.add(character);
			}
			cursor.close();
		}
		return characters;
	}

}
