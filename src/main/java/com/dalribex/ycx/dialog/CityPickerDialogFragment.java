/*
 * Picks a province, city and district from three linked wheels fed by a local database through
 * CityDao. loadProvinces fills the first wheel and the first entries of the others. A new province
 * reloads the cities, which in turn reloads the districts, and each lower wheel resets to its
 * first entry. The three name strings always hold the current picks, and the confirm button passes
 * them to the listener.
 */
package com.dalribex.ycx.dialog;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalribex.ycx.R;
import com.dalribex.ycx.db.CityDao;
import com.dalribex.ycx.records.City;
import com.dalribex.ycx.records.District;
import com.dalribex.ycx.records.Province;
import com.dalribex.ycx.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action2;
import rx.functions.Func0;

public class CityPickerDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView cancelButton;
    private TextView sureButton;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private OnCityPickedListener listener;
    private String province;
    private String city;
    private String district;
    private CityDao cityDao;
    private SQLiteDatabase database;
    private List<Province> provinces = new ArrayList<>();
    private List<City> cities = new ArrayList<>();
    private List<District> districts = new ArrayList<>();
    private ArrayList<String> provinceNames = new ArrayList<>();
    private ArrayList<String> cityNames = new ArrayList<>();
    private ArrayList<String> districtNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_city_picker, null);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        sureButton = (TextView) view.findViewById(R.id.tv_sure);
        provinceWheel = (WheelView) view.findViewById(R.id.wv_province);
        cityWheel = (WheelView) view.findViewById(R.id.wv_city);
        districtWheel = (WheelView) view.findViewById(R.id.wv_district);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        setupWheels();
        return view;
    }

    private void setupWheels() {
        provinceWheel.setOnSelectListener(new WheelView.OnWheelSelectListener() {
            @Override
            public void onSelected(int scrollID, String data) {
                province = data;
                // updateCities reads the index from the wheel itself, then also refreshes
                // districts.
                updateCities();
            }

            @Override
            public void onSelecting(int scrollID, String data) {

            }
        });
        cityWheel.setOnSelectListener(new WheelView.OnWheelSelectListener() {
            @Override
            public void onSelected(int scrollID, String data) {
                city = data;
                updateDistricts();
            }

            @Override
            public void onSelecting(int scrollID, String data) {

            }
        });
        districtWheel.setOnSelectListener(new WheelView.OnWheelSelectListener() {
            @Override
            public void onSelected(int scrollID, String data) {
                district = data;
            }

            @Override
            public void onSelecting(int scrollID, String data) {

            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
        return 1;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        loadProvinces();
    }

    /**
     * Uses index 0 unconditionally at lines below, so the database must hold at least one
     * province, city and district.
     */
    private void loadProvinces() {
        cityDao=CityDao.getInstance(getActivity());
        database = cityDao.openDatabase();
         provinces=cityDao.queryProvinces(database);
        if (provinces.size()>0){
            province=provinces.get(0).name;
            cities =cityDao.queryCities(database,provinces.get(0).code);
        }
       if (cities.size()>0){
           districts=cityDao.queryDistricts(database,cities.get(0).code);
       }
        provinceWheel.setData(toProvinceNames(provinces));
        provinceWheel.setDefault(0);
        province=provinces.get(provinceWheel.getSelected()).name;
        city=cities.get(0).name;
        district=districts.get(0).name;
        // updateCities already calls updateDistricts, so districts are queried twice here.
        updateCities();
        updateDistricts();
    }
    private void updateCities(){
        // If the province list is empty, the city list is cleared and city becomes an empty
        // string, and the emptiness cascades to districts.
        int current=provinceWheel.getSelected();
        if (provinces.size()>0){
            cities=cityDao.queryCities(database,provinces.get(current).code);
        }else {
            cities.clear();
        }
        cityWheel.setData(toCityNames(cities));
        if (cities.size()>0) {
            cityWheel.setDefault(0);
            city=cities.get(0).name;
        } else {
            city = "";
        }
        updateDistricts();
     }
    private void updateDistricts(){
        // The city wheel's index picks the city whose districts are loaded; with no cities,
        // district becomes empty.
        int current=cityWheel.getSelected();
        if (cities.size()>0){
            districts=cityDao.queryDistricts(database,cities.get(current).code);
        }else {
            districts.clear();
        }
        districtWheel.setData(this.toDistrictNames(districts));
        if (districts.size() > 0) {
            districtWheel.setDefault(0);
            district = districts.get(0).name;
        }else {
            district="";
        }
    }
    private ArrayList<String> toProvinceNames(List<Province> records) {
        // Observable.from emits synchronously with no scheduler, so onNext sets provinceNames
        // before this method returns it.
        Observable.from(records)
                .collect(new Func0<ArrayList<String>>() {
                    @Override
                    public ArrayList<String> call() {
                        return new ArrayList<String>();
                    }
                }, new Action2<ArrayList<String>, Province>() {
                    @Override
                    public void call(ArrayList<String> list, Province province) {
                        list.add(province.name);
                    }
                }).subscribe(new Subscriber<ArrayList<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ArrayList<String> list) {
                provinceNames = list;
            }
        });
        return provinceNames;
    }

    private ArrayList<String> toCityNames(List<City> records) {
        // Works the same way as the province version and replaces cityNames on each call.
        Observable.from(records)
                .collect(new Func0<ArrayList<String>>() {
                    @Override
                    public ArrayList<String> call() {
                        return new ArrayList<String>();
                    }
                }, new Action2<ArrayList<String>, City>() {
                    @Override
                    public void call(ArrayList<String> list, City city) {
                        list.add(city.name);
                    }
                }).subscribe(new Subscriber<ArrayList<String>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ArrayList<String> list) {
                cityNames = list;
            }
        });
        return cityNames;
    }

    private ArrayList<String> toDistrictNames(List<District> records) {
        // Works the same way and replaces districtNames on each call.
        Observable.from(records)
                .collect(new Func0<ArrayList<String>>() {
                    @Override
                    public ArrayList<String> call() {
                        return new ArrayList<String>();
                    }
                }, new Action2<ArrayList<String>, District>() {
                    @Override
                    public void call(ArrayList<String> list, District district) {
                        list.add(district.name);
                    }
                }).subscribe(new Subscriber<ArrayList<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ArrayList<String> list) {
                districtNames = list;
            }
        });
        return districtNames;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_sure:
                // The listener has no null check, so it must be set before confirming.
                listener.onCityPicked(province, city, district);
                this.dismiss();
                break;
        }
    }

    public void setOnCityPickedListener(OnCityPickedListener listener) {
        this.listener = listener;
    }

    public interface OnCityPickedListener {
        void onCityPicked(String province, String city, String district);
    }
}
