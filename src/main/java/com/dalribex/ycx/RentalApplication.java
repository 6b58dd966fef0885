package com.dalribex.ycx;

import android.app.Application;

public class RentalApplication extends Application {

    private static RentalApplication instance;

    public static RentalApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
