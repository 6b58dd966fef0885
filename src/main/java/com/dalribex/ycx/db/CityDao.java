package com.dalribex.ycx.db;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalribex.ycx.records.RecordOne;
import com.dalribex.ycx.records.RecordThree;
import com.dalribex.ycx.records.RecordTwo;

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

    /**
     * first = id, second = name, third = code.
     */
    public List<RecordThree> queryProvinces(SQLiteDatabase db) {
        List<RecordThree> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select id, name, code from province", null);
        while (cursor.moveToNext()) {
            RecordThree record = new RecordThree();
            record.first = cursor.getString(0);
            record.second = cursor.getString(1);
            record.third = cursor.getString(2);
            list.add(record);
        }
        cursor.close();
        return list;
    }

    /**
     * first = code, second = province code, third = name.
     */
    public List<RecordOne> queryCities(SQLiteDatabase db, String provinceCode) {
        List<RecordOne> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select code, province_code, name from city where province_code = ?", new String[]{provinceCode});
        while (cursor.moveToNext()) {
            RecordOne record = new RecordOne();
            record.first = cursor.getString(0);
            record.second = cursor.getString(1);
            record.third = cursor.getString(2);
            list.add(record);
        }
        cursor.close();
        return list;
    }

    /**
     * first = code, second = city code, third = name.
     */
    public List<RecordTwo> queryDistricts(SQLiteDatabase db, String cityCode) {
        List<RecordTwo> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select code, city_code, name from district where city_code = ?", new String[]{cityCode});
        while (cursor.moveToNext()) {
            RecordTwo record = new RecordTwo();
            record.first = cursor.getString(0);
            record.second = cursor.getString(1);
            record.third = cursor.getString(2);
            list.add(record);
        }
        cursor.close();
        return list;
    }
}
