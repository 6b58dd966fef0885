/*
 * Shows a fixed layout as a fragment with no state of its own: onCreateView inflates
 * fragment_rent_car into the container without attaching it, so the fragment manager adds the view
 * itself.
 */
package com.dalribex.ycx.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalribex.ycx.R;

public class RentCarFragment extends Fragment {


    public RentCarFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_rent_car, container, false);
    }

}
