package com.dalribex.ycx.db;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalribex.ycx.records.City;
import com.dalribex.ycx.records.District;
import com.dalribex.ycx.records.Province;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Provinces, cities and districts from the assets' city.db (tables province(id, name, code),
 * city(code, province_code, name), district(code, city_code, name)), copied to the app's
 * databases on first use.
 */
public class CityDao {

    private static CityDao instance;
    private final Context context;

    private CityDao(Context context) {
        this.context = context;
    }

    public static CityDao getInstance(Activity activity) {
        if (instance == null) {
            instance = new CityDao(activity.getApplicationContext());
        }
        return instance;
    }

    public SQLiteDatabase openDatabase() {
        File file = context.getDatabasePath("city.db");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open("city.db"); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    public List<Province> queryProvinces(SQLiteDatabase db) {
        List<Province> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select id, name, code from province", null);
        while (cursor.moveToNext()) {
            Province record = new Province();
            record.id = cursor.getString(0);
            record.name = cursor.getString(1);
            record.code = cursor.getString(2);
            list.add(record);
        }
        cursor.close();
        return list;
    }

    public List<City> queryCities(SQLiteDatabase db, String provinceCode) {
        List<City> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select code, province_code, name from city where province_code = ?", new String[]{provinceCode});
        while (cursor.moveToNext()) {
            City record = new City();
            record.code = cursor.getString(0);
            record.provinceCode = cursor.getString(1);
            record.name = cursor.getString(2);
            list.add(record);
        }
        cursor.close();
        return list;
    }

    public List<District> queryDistricts(SQLiteDatabase db, String cityCode) {
        List<District> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select code, city_code, name from district where city_code = ?", new String[]{cityCode});
        while (cursor.moveToNext()) {
            District record = new District();
            record.code = cursor.getString(0);
            record.cityCode = cursor.getString(1);
            record.name = cursor.getString(2);
            list.add(record);
        }
        cursor.close();
        return list;
    }
}
