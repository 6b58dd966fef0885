/*
 * Shows the car-sharing screen by inflating its layout with no further setup.
 */
package com.dalribex.ycx.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalribex.ycx.R;

public class CarSharingFragment extends Fragment {

    public CarSharingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_car_sharing, container, false);
        return v;
    }

}
